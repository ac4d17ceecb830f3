/*
 * Places a cash order twice from the summary screen against the CMS stub. The first try uses a
 * delivery address that the chosen branch does not serve, and the second uses one that it does.
 * The failed try must leave the stub's orders, the history table and the cart as they were. The
 * successful one must send branch 1 with both lines, copy the lines into bestelhistorie with their
 * branch, and empty the cart.
 */
package nl.veldadex.kid_194;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veldadex.kid_194.Text.TextSummary;
import nl.veldadex.kid_194.Text.TextUnsorted;

import java.util.Arrays;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CashOrderTest {

    @Test
    public void cashOrderReachesTheCmsAndGoesIntoTheHistory() throws Exception {
        VeldaDex app = VeldaDexHost.start();
        App.chooseBranch("1234AB");
        App.addToCart("Dranken", "Cola");
        App.addToCart("Pizza", "Salami");
        App.openSummary();
        // Details saved for take-away with a zip the other branch delivers to, then delivery chosen: the CMS refuses.
        App.click(app.findViewById(R.id.SummaryButtonDeliveryMethod));
        App.tapInDialog(TextSummary.deliveryMethodTakeAway());
        App.tapInDialog("OK");
        // The zip saved here belongs to the other branch, and choosing delivery after saving is
        // what makes the first order fail.
        App.saveDetails("Jan", "Kerkweg", "5", "5611AB", "Eindhoven", "0612345678", "jan@example.nl");
        App.click(app.findViewById(R.id.SummaryButtonDeliveryMethod));
        App.tapInDialog(TextSummary.deliveryMethodDelivered());
        App.tapInDialog("OK");
        App.click(App.withText("Plaats bestelling"));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains(TextUnsorted.OrderCouldntBePlaced()));
        assertEquals(0, CmsServer.orders.size());
        assertEquals(2, DatabaseManager.getWinkelwagenContent().getCount());
        assertEquals(0, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM bestelhistorie").getCount());
        App.tapInDialog("OK");
        App.click(app.findViewById(R.id.SummaryButtonAddress));
        App.type(R.id.UserDetails_InputStreetName, "Dorpsstraat");
        App.type(R.id.UserDetails_InputZipCode, "1234AB");
        App.type(R.id.UserDetails_InputPlace, "Utrecht");
        App.click(app.findViewById(R.id.UserDetails_SaveButton));
        App.click(App.withText("Plaats bestelling"));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains("Succes"));
        CmsServer.Order order = CmsServer.orders.get(0);
        assertEquals("1", order.branch);
        // Lines read "amount x code" in the order the products were added, Cola before Salami.
        assertEquals(Arrays.asList("1 x 4", "1 x 2"), order.lines);
        assertEquals("contant", order.fields.get("betaalwijze"));
        assertEquals("bezorgen", order.fields.get("bezorgwijze"));
        assertEquals(Arrays.asList("Succes", TextUnsorted.SummaryOrderPlaced(), "OK"), App.dialogTexts());
        DBResult history = DatabaseManager.SELECTSQLiteQuery("SELECT ID, code, aantal FROM bestelhistorie ORDER BY code");
        assertEquals(2, history.getCount());
        assertEquals("2", history.getResult(0, "code"));
        assertEquals("4", history.getResult(1, "code"));
        // The order's branch is kept in Settings_APP under a history row's ID, here the row that
        // sorts first by code.
        assertEquals("1", DatabaseManager.SELECTSQLiteQuery("SELECT value_1 FROM Settings_APP WHERE type_1 = 'HistoryOrderBranchID' AND type_2 = '"
                + history.getResult(0, "ID") + "'").getResult(0, 0));
        // The cart is emptied only once the order succeeds; after the failed try it still held
        // both rows.
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
    }
}
