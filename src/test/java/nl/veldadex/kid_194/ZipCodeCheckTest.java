/*
 * Covers both ways to select a branch on the zip-code screen. It checks the listed branches with
 * their CMS photo, then searches for a malformed zip code, one that no branch serves, one that a
 * single branch serves, and one that two branches serve. In the last case a pick list decides the
 * branch and the cart is emptied. Finally, tapping a listed branch selects it. _view looks views
 * up in the current activity's window and _search runs one search.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import nl.veldadex.kid_194.Objects.ObjectLocation;
import nl.veldadex.kid_194.Text.TextZipCodeCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZipCodeCheckTest {

    @Test
    public void zipCodeOrTapSelectsTheBranchAndAChangeEmptiesTheCart() throws Exception {
        VeldaDex app = VeldaDexHost.start();
        App.tap(App.withText("Nederlands"));
        App.tap(App.withText("Postcode check"));
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList(
                "Restaurant Centrum", "Dorpsstraat 1", "1234AB Utrecht", "Restaurant Noord", "Kerkweg 9", "5611AA Eindhoven")));
        // The branch photos (Settings_CMS ShowBranchPhoto) come from the CMS.
        ImageView photo = (ImageView) _view(R.id.ZipCodeCheck_SingleLocation_Photo);
        VeldaDexHost.waitFor(() -> photo.getDrawable() != null);
        // The request reaches CmsServer with a double slash, which its handler collapses before
        // serving the placeholder named after the parent folder, here branch. The trailing space
        // is the empty body in the "METHOD uri body" record.
        assertTrue(CmsServer.requests.toString(), CmsServer.requests.contains("GET /pos//images/upload/branch/bID_1.jpg "));

        _search("12ab");
        // The typed "12ab" appears upper-cased in the message.
        assertEquals(TextZipCodeCheck.zipCodeNotCorrect("12AB"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        _search("9000AB");
        assertEquals(TextZipCodeCheck.zipCodeNoDelivery("9000AB"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // One branch serves 2000AB: it is selected and the zip code kept for the user's details.
        _search("2000 ab");
        assertEquals(TextZipCodeCheck.locationSelected("Restaurant Centrum", "Utrecht"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().contains("Restaurant Centrum"));
        // "2000 ab" is stored as 2000AB, with the space removed and the letters upper-cased.
        assertEquals(1, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM gebruikergegevens WHERE postcode = '2000AB'").getCount());

        // Something in the cart, then a zip code both branches serve: the user picks Noord, and the cart is emptied.
        app.getSupportActionBar().setSelectedNavigationItem(1);
        VeldaDexHost.waitFor(() -> true);
        App.tap(App.withText("Dranken"));
        App.tap(App.withText("Spa blauw"));
        assertEquals(1, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM winkelwagen").getCount());
        app.getSupportActionBar().setSelectedNavigationItem(0);
        VeldaDexHost.waitFor(() -> true);
        App.tap(App.withText("Postcode check"));
        _search("4500AB");
        // Because two branches match, a pick list opens instead of the selection message.
        Dialog pick = ShadowDialog.getLatestDialog();
        ListView branches = (ListView) pick.findViewById(R.id.custom_alert_dialog_content);
        assertEquals(2, branches.getCount());
        // Robolectric's ListView has no child views until populateItems lays them out, so
        // getChildAt(1), the second branch, needs this call.
        shadowOf(branches).populateItems();
        App.tap(branches.getChildAt(1));
        App.click(pick.findViewById(R.id.custom_alert_dialog_button_right));
        assertEquals(2, ObjectLocation.getSelectedLocationId());
        // Changing the branch empties the one-row cart.
        assertEquals(0, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM winkelwagen").getCount());
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().contains("Restaurant Noord"));

        // Tapping a listed branch selects it.
        App.tap(App.withText("Postcode check"));
        App.tap(App.withText("Restaurant Centrum"));
        assertEquals(1, ObjectLocation.getSelectedLocationId());
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().contains("Restaurant Centrum"));
    }

    private static View _view(int id) {
        return VeldaDexHost.controller.get().getWindow().getDecorView().findViewById(id);
    }

    private static void _search(String zipCode) throws Exception {
        ((EditText) _view(R.id.ZipCodeCheck_InputSearch)).setText(zipCode);
        App.click(_view(R.id.ZipCodeCheck_ButtonSearch));
    }
}
