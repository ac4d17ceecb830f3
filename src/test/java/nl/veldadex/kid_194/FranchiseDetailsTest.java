/*
 * Drives customer 220 from a Dutch zip code on the home screen to the order-details form, with a
 * two-product cart. It then checks that form: the zip code is carried over and locked, the form is
 * refused while a mandatory field is empty, and the newsletter and SMS toggles change. Once the
 * summary opens, the stored user record is read back both as the raw database column and through
 * ObjectUserSettings. Every step goes through the App helper in a Robolectric run started by the
 * VeldaDexHost stub.
 */
package nl.veldadex.kid_194;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Text.Text_Franchise_3_OrderParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FranchiseDetailsTest {

    @Test
    public void theDutchAddressIsCheckedAndSavedBeforeTheSummary() throws Exception {
        VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 220);
        App.type(R.id.InputZipCode, "1234AB");
        App.click(App.view(R.id.TimeChoice));
        App.click(App.view(R.id.ToMenu));
        // Menu rows carry their product as a view tag, so "2" and "4" each add one product; a
        // filled cart is what lets ShoppingCartOpen and Submit lead on to the details form.
        App.click(((LinearLayout) App.view(R.id.Menu_List)).findViewWithTag("2"));
        App.click(((LinearLayout) App.view(R.id.Menu_List)).findViewWithTag("4"));
        App.click(App.view(R.id.ShoppingCartOpen));
        App.click(App.view(R.id.Submit));
        assertTrue(App.screen() instanceof Franchise_3_OrderParams);

        // The zip code is the one delivered to, and fixed.
        assertEquals("1234AB", ((EditText) App.view(R.id.ZipCode)).getText().toString());
        App.click(App.view(R.id.ZipCode));
        assertEquals(Text_Franchise_3_OrderParams.messageZipCodeFixed(), ShadowToast.getTextOfLatestToast());

        // Every mandatory field except the street number is filled here, so the summary button
        // must refuse with the mandatory-input toast and stay on the form until the number is
        // typed.
        App.type(R.id.Name, "Jan");
        App.type(R.id.LastName, "Jansen");
        App.type(R.id.Email, "jan@example.nl");
        App.type(R.id.Telephone, "0612345678");
        App.type(R.id.StreetName, "Dorpsstraat");
        App.type(R.id.Place, "Utrecht");
        App.click(App.view(R.id.ButtonGoToSummary));
        assertEquals(Text_Franchise_3_OrderParams.messageMissingMandatoryInput(), ShadowToast.getTextOfLatestToast());
        assertTrue(App.screen() instanceof Franchise_3_OrderParams);

        App.type(R.id.StreetNumber, "12");
        App.click(App.view(R.id.OptInNewsletter));
        // The check-box images are compared by the drawable resource they were created from: the
        // tapped newsletter box shows the checked picture, and the untouched SMS box keeps the
        // unchecked one.
        assertEquals(R.drawable.opt_in_checkbox_checked, shadowOf(((ImageView) App.view(R.id.OptInNewsletter)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.opt_in_checkbox_unchecked, shadowOf(((ImageView) App.view(R.id.OptInSMS)).getDrawable()).getCreatedFromResId());
        App.click(App.view(R.id.ButtonGoToSummary));
        assertTrue(App.screen() instanceof Franchise_3_Summary);
        // The name column holds first and last name joined by "||||", so "Jan" and "Jansen" are
        // stored as "Jan||||Jansen".
        assertEquals("Jan||||Jansen", DatabaseManager.SELECTSQLiteQuery("SELECT naam FROM gebruikergegevens").getResult(0, 0));
        // A fresh ObjectUserSettings is built after the summary opens, so its getters must return
        // what was saved from the form, including the locked zip code.
        ObjectUserSettings saved = new ObjectUserSettings();
        assertEquals("Jansen", saved.getLastName());
        assertEquals("Dorpsstraat", saved.getStreetName());
        assertEquals("12", saved.getStreetNumber());
        assertEquals("1234AB", saved.getZipCode());
        assertEquals("jan@example.nl", saved.getEmail());
    }
}
