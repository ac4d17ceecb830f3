/*
 * Places an order with the language set to Spanish and checks both a refusal and a success from
 * the CmsServer stub. The first attempt uses details saved while take-away was chosen, with a zip
 * the stub refuses for delivery, and it leaves the cart and the server untouched. After the zip is
 * corrected on the address screen, the second attempt is stored by the stub, empties the cart and
 * fills the order history.
 */
package nl.veldadex.kid_194;

import nl.veldadex.kid_194.Text.TextSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsonOrderTest {

    @Test
    public void spanishOrderGoesAsJsonAndShowsTheCmsMessage() throws Exception {
        VeldaDex app = VeldaDexHost.start(() -> Helper.LANGUAGE = Helper.LANGUAGE_SPANISH);
        App.chooseBranch("28001");
        App.addToCart("Dranken", "Cola");
        App.addToCart("Pizza", "Salami");
        App.openSummary();
        // Details saved for take-away with a zip the other branch delivers to, then delivery chosen: the CMS refuses.
        App.click(app.findViewById(R.id.SummaryButtonDeliveryMethod));
        App.tapInDialog(TextSummary.deliveryMethodTakeAway());
        App.tapInDialog("OK");
        App.saveDetails("Juan", "Calle Mayor", "5", "50001", "Zaragoza", "612345678", "juan@example.es");
        App.click(app.findViewById(R.id.SummaryButtonDeliveryMethod));
        App.tapInDialog(TextSummary.deliveryMethodDelivered());
        App.tapInDialog("OK");
        App.click(App.withText(TextSummary.buttonPlaceOrder()));
        // The refusal text in the dialog is the message from the server's reply, which is why it
        // is not in the chosen language.
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains("Postcode 50001 wordt niet bezorgd"));
        assertEquals(0, CmsServer.orders.size());
        assertEquals(2, DatabaseManager.getWinkelwagenContent().getCount());
        App.tapInDialog("OK");
        App.click(app.findViewById(R.id.SummaryButtonAddress));
        App.type(R.id.UserDetails_InputZipCode, "28001");
        App.type(R.id.UserDetails_InputPlace, "Madrid");
        App.click(app.findViewById(R.id.UserDetails_SaveButton));
        App.click(App.withText(TextSummary.buttonPlaceOrder()));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains("Bestelling 0 ontvangen"));
        CmsServer.Order order = CmsServer.orders.get(0);
        assertEquals("1", order.branch);
        // Lines keep cart order, Cola then Salami, each written as count x product code.
        assertEquals(Arrays.asList("1 x 4", "1 x 2"), order.lines);
        assertEquals("28001", order.fields.get("useraddressZipCode"));
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
        // The history table gets one row per cart line, so it holds two rows here, for Cola and
        // Salami.
        assertEquals(2, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM bestelhistorie").getCount());
        // The last request must be the POST to appV3.php, which shows the order went by the JSON
        // path.
        assertTrue(CmsServer.requests.get(CmsServer.requests.size() - 1).startsWith("POST /pos/appV3.php "));
    }
}
