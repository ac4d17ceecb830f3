/*
 * Checks the customer-149 details screen reached with delivery to 1234AB. The zip field arrives
 * filled and locked, and ordering is refused until every required field is filled. The save and
 * newsletter switches write their state to the database. After going back home and through the
 * flow again, the saved details fill all eight fields.
 */
package nl.veldadex.kid_194;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetailsNL149Test {

    /**
     * The order of this array is also the order of the lists that fields returns, so it must stay
     * in step with the details list below.
     */
    private static final int[] FIELDS = {R.id.FirstName, R.id.LastName, R.id.Telephone, R.id.Email, R.id.StreetName, R.id.StreetNumber, R.id.ZipCode, R.id.Place};

    private static List<String> fields(VeldaDex app) {
        List<String> values = new ArrayList<>();
        for (int field : FIELDS) {
            values.add(((EditText) app.findViewById(field)).getText().toString());
        }
        return values;
    }

    /** From the start (delivery to the zip shown), as soon as possible, the cart with what it holds, to the details. */
    private static void toDetails(VeldaDex app) throws InterruptedException {
        // Relies on the zip still in the start screen's box and on the cart not being empty, as
        // the first pass leaves both.
        App.click(App.withText("Controleer"));
        App.click(app.findViewById(R.id.NL149_1_2_Button_ASAP));
        App.click(app.findViewById(R.id.ShoppingCartImage));
        App.click(app.findViewById(R.id.Submit));
        assertTrue(App.screen() instanceof SummaryView1_NL149);
    }

    @Test
    public void detailsWithTheZipFixedGoOnOnlyWhenFilledAndComeBackWholeNextTime() throws Exception {
        VeldaDex app = VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 149);
        ((EditText) app.findViewById(R.id.NL149_1_1_Input_ZipCode)).setText("1234AB");
        App.click(App.withText("Controleer"));
        App.click(app.findViewById(R.id.NL149_1_2_Button_ASAP));
        App.tap(App.withText("Calzone"));
        App.click(App.withText("OK"));
        App.click(app.findViewById(R.id.ShoppingCartImage));
        App.click(app.findViewById(R.id.Submit));
        assertTrue(App.screen() instanceof SummaryView1_NL149);
        assertEquals(Arrays.asList("", "", "", "", "", "", "1234AB", ""), fields(app));
        App.click(app.findViewById(R.id.ZipCode));
        assertEquals("De postcode kan alleen via de home scherm aangepast worden.", ShadowToast.getTextOfLatestToast());
        assertEquals("1234AB", ((EditText) app.findViewById(R.id.ZipCode)).getText().toString());
        // The field takes a click but no focus, so its value cannot be typed over.
        assertFalse(app.findViewById(R.id.ZipCode).isFocusable());

        // Only with every required field.
        List<String> details = Arrays.asList("Jan", "Jansen", "0612345678", "jan@example.nl", "Dorpsstraat", "12", "1234AB", "Utrecht");
        for (int i = 0; i < FIELDS.length; i++) {
            // The zip is already set and Place is left empty, so exactly one required field is
            // missing.
            if (FIELDS[i] != R.id.ZipCode && FIELDS[i] != R.id.Place) {
                ((EditText) app.findViewById(FIELDS[i])).setText(details.get(i));
            }
        }
        App.click(app.findViewById(R.id.SummaryButtonPlaceOrder));
        assertEquals("Niet alle verplichte velden zijn ingevuld.", ShadowToast.getTextOfLatestToast());
        assertTrue(App.screen() instanceof SummaryView1_NL149);
        ((EditText) app.findViewById(R.id.Place)).setText("Utrecht");

        // "Save details" and "newsletter" toggle.
        assertFalse(DatabaseManager.isSummaryViewSaveUserSettings());
        App.click(app.findViewById(R.id.UserSettings));
        assertTrue(DatabaseManager.isSummaryViewSaveUserSettings());
        App.click(app.findViewById(R.id.Newsletter));
        // Two clicks bring the newsletter back to off, so each click toggles it.
        App.click(app.findViewById(R.id.Newsletter));
        assertFalse(DatabaseManager.isSummaryViewNewsletter());
        App.click(app.findViewById(R.id.Newsletter));
        assertTrue(DatabaseManager.isSummaryViewNewsletter());
        App.click(app.findViewById(R.id.SummaryButtonPlaceOrder));
        assertTrue(App.screen() instanceof SummaryView2_NL149);

        // Back at the start, the delivery start saves the zip again; the details come back whole.
        for (int i = 0; i < 5; i++) {
            // Five steps back lead from the second summary screen to HomeTab, as the next
            // assertion checks.
            App.click(app.findViewById(R.id.HeaderBar_Back));
        }
        assertTrue(App.screen() instanceof HomeTab);
        toDetails(app);
        // The details come back because saving was switched on, and the zip matches the one the
        // delivery start stored again.
        assertEquals(details, fields(app));
    }
}
