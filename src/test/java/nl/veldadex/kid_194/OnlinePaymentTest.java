/*
 * Pays an order by iDEAL through the PaymentProvider stub, first coming back unpaid and then paid.
 * Placing the order sends it to the CmsServer stub with the payment method iDeal. With no bank app
 * present the app shows a toast, and resuming the activity makes it check the payment. Unpaid
 * keeps the cart and writes no history, while paid empties the cart and stores both lines in
 * history.
 */
package nl.veldadex.kid_194;

import nl.veldadex.kid_194.Text.TextIDEAL;
import nl.veldadex.kid_194.Text.TextUnsorted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.CmsServer;
import stubs.PaymentProvider;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentTest {

    @Test
    public void idealPaymentFollowsTheProviderToPaidOrUnpaid() throws Exception {
        VeldaDex app = VeldaDexHost.start();
        App.chooseBranch("1234AB");
        App.addToCart("Pizza", "Salami");
        App.addToCart("Dranken", "Cola");
        App.openSummary();
        App.saveDetails("Jan", "Dorpsstraat", "5", "1234AB", "Utrecht", "0612345678", "jan@example.nl");
        App.click(app.findViewById(R.id.SummaryButtonPaymentMethod));
        App.tapInDialog("iDEAL");
        App.tapInDialog("OK");
        App.click(App.withText("Plaats bestelling"));
        // The no-app toast marks the point where the app tried to hand the payment to a bank app.
        VeldaDexHost.waitFor(() -> TextIDEAL.messageNoAppFound().equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("iDeal", CmsServer.orders.get(0).fields.get("betaalwijze"));
        // Back from the bank app without paying: the provider's page says unpaid.
        VeldaDexHost.controller.pause().resume();
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains(TextUnsorted.OrderCouldntBePlaced()));
        assertEquals(2, DatabaseManager.getWinkelwagenContent().getCount());
        assertEquals(0, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM bestelhistorie").getCount());
        App.tapInDialog("OK");
        // The toast is reset so that the next wait sees a new no-app toast, not the one left from
        // the first attempt.
        ShadowToast.reset();
        App.click(App.withText("Plaats bestelling"));
        VeldaDexHost.waitFor(() -> TextIDEAL.messageNoAppFound().equals(ShadowToast.getTextOfLatestToast()));
        // Paid at the bank, then back in the app.
        PaymentProvider.markPaid(CmsServer.orders.get(1));
        VeldaDexHost.controller.pause().resume();
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains(TextUnsorted.SummaryOrderPlaced()));
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
        assertEquals(2, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM bestelhistorie").getCount());
    }
}
