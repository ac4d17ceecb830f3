/*
 * Opens the user-details form from the summary's address button and saves it once without a
 * telephone number, which must show the mandatory-field error. It saves again with the number,
 * then checks the success toast, the address shown on the summary and the single stored user row.
 */
package nl.veldadex.kid_194;

import android.widget.EditText;
import android.widget.TextView;

import nl.veldadex.kid_194.Text.TextUnsorted;
import nl.veldadex.kid_194.Text.TextUserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsTest {

    @Test
    public void addressButtonOpensTheDetailsWhichAreCheckedAndSaved() throws Exception {
        VeldaDex app = VeldaDexHost.start();
        App.chooseBranch("1234AB");
        App.addToCart("Dranken", "Cola");
        App.openSummary();
        App.click(app.findViewById(R.id.SummaryButtonAddress));
        assertTrue(VeldaDexHost.texts().contains(TextUserDetails.headerTitle()));
        App.type(R.id.UserDetails_InputName, "Jan");
        App.type(R.id.UserDetails_InputStreetName, "Dorpsstraat");
        App.type(R.id.UserDetails_InputStreetNumber, "5");
        App.type(R.id.UserDetails_InputZipCode, "1234AB");
        App.type(R.id.UserDetails_InputPlace, "Utrecht");
        App.type(R.id.UserDetails_InputEmail, "jan@example.nl");
        App.click(app.findViewById(R.id.UserDetails_SaveButton));
        EditText telephone = (EditText) app.findViewById(R.id.UserDetails_InputTelephone);
        // getError gives null when no error is set; String.valueOf turns that into "null", so a
        // missing error fails the check.
        assertEquals(TextUnsorted.GegevensTextViewErrorEmptyMandatoryField(), String.valueOf(telephone.getError()));
        App.type(R.id.UserDetails_InputTelephone, "0612345678");
        App.click(app.findViewById(R.id.UserDetails_SaveButton));
        assertEquals(TextUnsorted.GegevensTextViewInformationSaveSuccess(), ShadowToast.getTextOfLatestToast());
        // Back on the summary, which shows the address.
        assertEquals("Adres: Dorpsstraat 5\n1234AB Utrecht", ((TextView) app.findViewById(R.id.SummaryButtonAddress)).getText().toString());
        DBResult user = DatabaseManager.getEntryGebruikerGegevens();
        // Only one row exists after the failed save and the successful one.
        assertEquals(1, user.getCount());
        // The naam column holds "|"-separated parts: the typed name followed by four empty ones.
        // CmsServer.order strips "||||" when it checks required fields, so a naam made only of
        // separators counts as missing.
        assertEquals("Jan||||", user.getResult(0, "naam"));
        assertEquals("1234AB", user.getResult(0, "postcode"));
        assertEquals("0612345678", user.getResult(0, "telefoon"));
        assertEquals("jan@example.nl", user.getResult(0, "email"));
    }
}
