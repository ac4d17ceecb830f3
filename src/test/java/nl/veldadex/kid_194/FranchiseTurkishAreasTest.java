/*
 * Covers delivery for the Turkish setup, customer 24 in Turkish, where the home screen asks for
 * three areas picked from dialogs instead of a zip code. The test checks that all three areas are
 * required. Moda leads to one branch and Fenerbahce to a choice of two, and the chosen branch id
 * and the third area are stored. pick and modaWithThreeSalami are shared, and the Turkish details
 * test starts from modaWithThreeSalami.
 */
package nl.veldadex.kid_194;

import android.widget.LinearLayout;
import android.widget.TextView;

import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Text.Text_Franchise_1_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FranchiseTurkishAreasTest {

    /** Picks an area in the picker of that field. */
    static void pick(int field, String area) throws InterruptedException {
        // pick opens the field's dialog, taps the area and confirms with OK; the field must then
        // show the area's name.
        App.click(App.view(field));
        App.tapInDialog(area);
        App.tapInDialog("OK");
        assertEquals(area, ((TextView) App.view(field)).getText().toString());
    }

    /** Starts the Turkish build (customer 24), has it deliver to Istanbul / Kadikoy / Moda, goes on through the time to the menu and puts three Salami in the cart. */
    static void modaWithThreeSalami() throws Exception {
        // The lambda given to start sets the customer and the Turkish language together.
        VeldaDexHost.start(() -> {
            Helper.CUSTOMER_ID = 24;
            Helper.LANGUAGE = Helper.LANGUAGE_TURKISH;
        });
        pick(R.id.UserDetails_InputArea1, "Istanbul");
        pick(R.id.UserDetails_InputArea2, "Kadikoy");
        pick(R.id.UserDetails_InputArea3, "Moda");
        App.click(App.view(R.id.TimeChoice));
        App.click(App.view(R.id.ToMenu));
        for (int i = 0; i < 3; i++) {
            App.click(((LinearLayout) App.view(R.id.Menu_List)).findViewWithTag("2"));
        }
    }

    @Test
    public void deliveryByThreeAreasLeadsToTheServingBranch() throws Exception {
        VeldaDexHost.start(() -> {
            Helper.CUSTOMER_ID = 24;
            Helper.LANGUAGE = Helper.LANGUAGE_TURKISH;
        });
        assertTrue(App.screen() instanceof Franchise_1_Home_Branch_Choice);
        assertTrue(App.view(R.id.Input_3SelectAreas).isShown());
        // The zip-code field is looked up on the controller's activity and must not be shown in
        // this setup.
        assertFalse(VeldaDexHost.controller.get().findViewById(R.id.InputZipCode).isShown());

        // All three areas are needed.
        App.click(App.view(R.id.TimeChoice));
        // With no area picked, TimeChoice only gives the missing-area toast.
        assertEquals(Text_Franchise_1_Home.messageAreaMissing(), ShadowToast.getTextOfLatestToast());

        // One branch delivers there.
        pick(R.id.UserDetails_InputArea1, "Istanbul");
        pick(R.id.UserDetails_InputArea2, "Kadikoy");
        pick(R.id.UserDetails_InputArea3, "Moda");
        App.click(App.view(R.id.TimeChoice));
        assertTrue(App.screen() instanceof Franchise_1_Time_Choice);
        assertEquals(1, ObjectLocation.getSelectedLocationId());
        // The third area is in the saved user settings once the time screen is open.
        assertEquals("Moda", new ObjectUserSettings().getArea3());
        App.click(App.view(R.id.HeaderBar_Back));

        // Two do: the user picks one, and goes on to the time.
        pick(R.id.UserDetails_InputArea3, "Fenerbahce");
        App.click(App.view(R.id.TimeChoice));
        assertTrue(App.screen() instanceof Franchise_1_BranchChoice);
        LinearLayout branches = (LinearLayout) App.view(R.id.BranchList);
        assertEquals(2, branches.getChildCount());
        // The second branch row lists its three areas on separate lines.
        assertEquals("Istanbul\nBesiktas\nLevent", ((TextView) branches.getChildAt(1).findViewById(R.id.BranchInfo_Place)).getText().toString());
        App.click(branches.getChildAt(1));
        VeldaDexHost.waitFor(() -> App.screen() instanceof Franchise_1_Time_Choice);
        // Picking the second row selects location 2 and stores Fenerbahce as the third area.
        assertEquals(2, ObjectLocation.getSelectedLocationId());
        assertEquals("Fenerbahce", new ObjectUserSettings().getArea3());
    }
}
