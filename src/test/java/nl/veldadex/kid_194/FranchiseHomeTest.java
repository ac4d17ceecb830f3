/*
 * Checks how customer 220's home screen settles on a branch before the time choice. For delivery
 * the zip code decides: no serving branch gives a toast and keeps the screen, two open a branch
 * list, and one goes straight to the time choice. ObjectLocation then holds the selected branch
 * id. For take-away the branch comes from the same list, whose rows show hours, a photo and a
 * name. The chosen name is carried back to the home screen and used for the time choice.
 */
package nl.veldadex.kid_194;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Text.Text_Franchise_1_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FranchiseHomeTest {

    @Test
    public void deliveryByZipCodeAndTakeawayByBranchLeadToTheTimeChoice() throws Exception {
        VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 220);
        assertTrue(App.screen() instanceof Franchise_1_Home_Branch_Choice);

        // Delivery: no branch serves the zip code.
        ((EditText) App.view(R.id.InputZipCode)).setText("0100 AA");
        App.click(App.view(R.id.TimeChoice));
        // The input "0100 AA" has a space, yet the toast names "0100AA", so the space is dropped
        // before the zip code is checked and shown.
        assertEquals(Text_Franchise_1_Home.messageZipCodeNoDelivery("0100AA"), ShadowToast.getTextOfLatestToast());
        assertTrue(App.screen() instanceof Franchise_1_Home_Branch_Choice);

        // Both branches serve it: the user is asked which.
        ((EditText) App.view(R.id.InputZipCode)).setText("4500AB");
        App.click(App.view(R.id.TimeChoice));
        assertTrue(App.screen() instanceof Franchise_1_BranchChoice);
        LinearLayout branches = (LinearLayout) App.view(R.id.BranchList);
        assertEquals(2, branches.getChildCount());
        // Child 1 is the second branch row; tapping it selects location id 2, which is read once
        // the time screen has appeared.
        App.click(branches.getChildAt(1));
        // The switch to the time screen after the tap is polled for rather than asserted at once.
        VeldaDexHost.waitFor(() -> App.screen() instanceof Franchise_1_Time_Choice);
        assertEquals(2, ObjectLocation.getSelectedLocationId());
        // Back returns to the home screen so that each case starts from the same place.
        App.click(App.view(R.id.HeaderBar_Back));

        // One branch serves it: straight on to the time.
        ((EditText) App.view(R.id.InputZipCode)).setText("1234ab");
        App.click(App.view(R.id.TimeChoice));
        assertTrue(App.screen() instanceof Franchise_1_Time_Choice);
        assertEquals(1, ObjectLocation.getSelectedLocationId());
        App.click(App.view(R.id.HeaderBar_Back));

        // Take-away: a branch from the list, with its opening hours and photo.
        App.click(App.view(R.id.TakeAway));
        App.click(App.view(R.id.SelectBranchName));
        assertTrue(App.screen() instanceof Franchise_1_BranchChoice);
        branches = (LinearLayout) App.view(R.id.BranchList);
        assertEquals(2, branches.getChildCount());
        // The second row's hours text is expected to contain the closing time "05:59".
        assertTrue(((TextView) branches.getChildAt(1).findViewById(R.id.BranchInfo_Time)).getText().toString().contains("05:59"));
        ImageView photo = (ImageView) branches.getChildAt(1).findViewById(R.id.BranchImage);
        // The branch photo arrives asynchronously; the wait ends once the image view has a
        // drawable.
        VeldaDexHost.waitFor(() -> photo.getDrawable() != null);
        assertEquals("Restaurant Noord", ((TextView) branches.getChildAt(1).findViewById(R.id.BranchInfo_Name)).getText().toString());
        App.click(branches.getChildAt(1));
        assertTrue(App.screen() instanceof Franchise_1_Home_Branch_Choice);
        assertEquals("Restaurant Noord", ((TextView) App.view(R.id.SelectBranchName)).getText().toString());
        // The time choice must go on with the branch picked from the list, id 2, not the id 1 that
        // the zip code typed before gave.
        App.click(App.view(R.id.TimeChoice));
        assertTrue(App.screen() instanceof Franchise_1_Time_Choice);
        assertEquals(2, ObjectLocation.getSelectedLocationId());
    }
}
