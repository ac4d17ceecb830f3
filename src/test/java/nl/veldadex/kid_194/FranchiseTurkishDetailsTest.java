/*
 * Continues from modaWithThreeSalami into the Turkish order details, where the Dutch address block
 * is hidden and the areas arrive locked from the home screen. The test fills the form and is
 * refused until an address type is picked from the CMS list. It then checks the stored record,
 * both as the raw column and through ObjectUserSettings. Finally it checks the summary text built
 * from street, address type, description and the three areas.
 */
package nl.veldadex.kid_194;

import android.widget.EditText;
import android.widget.TextView;

import nl.veldadex.kid_194.Objects.ObjectTimeChoices;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Text.Text_Franchise_3_OrderParams;
import nl.veldadex.kid_194.Text.Text_Franchise_3_Summary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FranchiseTurkishDetailsTest {

    @Test
    public void theTurkishAddressWithItsTypeFromTheCmsIsCheckedAndSaved() throws Exception {
        FranchiseTurkishAreasTest.modaWithThreeSalami();
        App.click(App.view(R.id.ShoppingCartOpen));
        App.click(App.view(R.id.Submit));
        assertTrue(App.screen() instanceof Franchise_3_OrderParams);
        assertFalse(VeldaDexHost.controller.get().findViewById(R.id.AddressNetherland).isShown());

        // The areas are the ones delivered to, and fixed.
        assertEquals("Kadikoy", ((EditText) App.view(R.id.Area2)).getText().toString());
        App.click(App.view(R.id.Area2));
        assertEquals(Text_Franchise_3_OrderParams.messageArea2Fixed(), ShadowToast.getTextOfLatestToast());

        App.type(R.id.Name, "Ayse");
        App.type(R.id.LastName, "Yilmaz");
        App.type(R.id.Email, "ayse@example.com");
        App.type(R.id.Telephone, "05321234567");
        App.type(R.id.StreetName, "Bahariye Caddesi 5");
        App.type(R.id.AddressDescription, "3. kat");
        // The SMS opt-in is switched on and the newsletter left off; both show up later in the
        // saved settings.
        App.click(App.view(R.id.OptInSMS));
        App.click(App.view(R.id.ButtonGoToSummary));
        // The address type is the mandatory field still empty, so the form refuses.
        assertEquals(Text_Franchise_3_OrderParams.messageMissingMandatoryInput(), ShadowToast.getTextOfLatestToast());

        // The address type from the CMS's list.
        App.click(App.view(R.id.AddressType));
        App.tapInDialog("Is yeri");
        App.tapInDialog("OK");
        assertEquals("Is yeri", ((TextView) App.view(R.id.AddressType)).getText().toString());
        App.click(App.view(R.id.ButtonGoToSummary));
        assertTrue(App.screen() instanceof Franchise_3_Summary);
        // The toevoeging column packs the address type code, the description and the opt-in flags,
        // separated by "||||": "Is yeri" is stored as "WORK", and the flags 1 and 0 reflect that
        // only SMS is on.
        assertEquals("WORK||||3. kat||||1||||0", DatabaseManager.SELECTSQLiteQuery("SELECT toevoeging FROM gebruikergegevens").getResult(0, 0));
        ObjectUserSettings saved = new ObjectUserSettings();
        assertEquals("Ayse", saved.getFirstName());
        // The type's display name is kept alongside its code.
        assertEquals("Is yeri", saved.getAddressTypeName());
        assertEquals("Moda", saved.getArea3());
        assertTrue(saved.hasSMS());
        assertFalse(saved.hastNewsletter());
        // The summary is built from street, address type name, description and the three areas,
        // followed by the sentence for the chosen time.
        assertEquals(Text_Franchise_3_Summary.textOrderIsDeliveryTurkey("Bahariye Caddesi 5", "Is yeri", "3. kat", "Istanbul", "Kadikoy", "Moda")
                + Text_Franchise_3_Summary.textOrderWithTime(ObjectTimeChoices.getTime()),
                ((TextView) App.view(R.id.SummaryOrderText)).getText().toString());
    }
}
