/*
 * Runs complete orders for customer 220 from the summary screen to the CMS stub and the
 * payment-provider stub. It checks what each outcome does to the cart. toSummary builds a
 * two-product cart and fills the details; pay picks a method in the summary's dialog. The cases
 * run in order: an unanswered CMS, an online payment left unpaid, an order paid at the door with a
 * comment, an order at another branch, and a paid online order. CmsServer.orders collects every
 * order received, so indexes 0 to 3 follow this sequence.
 */
package nl.veldadex.kid_194;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.veldadex.kid_194.Objects.ObjectTimeChoices;
import nl.veldadex.kid_194.Text.Text_Franchise_3_Summary;
import nl.veldadex.kid_194.Text.TextUnsorted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.CmsServer;
import stubs.PaymentProvider;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FranchiseOrderTest {

    /** From the home screen: zip code, time, two products, cart, details, to the summary. */
    private static void toSummary() throws InterruptedException {
        App.type(R.id.InputZipCode, "1234AB");
        App.click(App.view(R.id.TimeChoice));
        App.click(App.view(R.id.ToMenu));
        App.click(((LinearLayout) App.view(R.id.Menu_List)).findViewWithTag("2"));
        App.click(((LinearLayout) App.view(R.id.Menu_List)).findViewWithTag("4"));
        App.click(App.view(R.id.ShoppingCartOpen));
        App.click(App.view(R.id.Submit));
        App.type(R.id.Name, "Jan");
        App.type(R.id.LastName, "Jansen");
        App.type(R.id.Email, "jan@example.nl");
        App.type(R.id.Telephone, "0612345678");
        App.type(R.id.StreetName, "Dorpsstraat");
        App.type(R.id.StreetNumber, "12");
        App.type(R.id.Place, "Utrecht");
        App.click(App.view(R.id.ButtonGoToSummary));
    }

    /**
     * Opens the payment dialog, taps the option labelled method, then confirms with OK.
     */
    private static void pay(String method) throws InterruptedException {
        App.click(App.view(R.id.PaymentChoiceButton));
        App.tapInDialog(method);
        App.tapInDialog("OK");
    }

    @Test
    public void theOrderGoesToTheCmsOrThroughThePaymentAndReturnsToTheStart() throws Exception {
        VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 220);
        toSummary();
        assertTrue(App.screen() instanceof Franchise_3_Summary);
        // The summary shows the delivery line, then street and number, then zip code and place,
        // then the sentence for the chosen time slot.
        assertEquals(Text_Franchise_3_Summary.textOrderIsDelivery() + "\nDorpsstraat 12\n1234AB Utrecht"
                + Text_Franchise_3_Summary.textOrderWithTime(ObjectTimeChoices.getTime()),
                ((TextView) App.view(R.id.SummaryOrderText)).getText().toString());

        // No answer from the CMS: a warning, the cart stays.
        CmsServer.stop();
        App.click(App.view(R.id.PlaceOrder));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains(Text_Franchise_3_Summary.NoResponseFromCMS()));
        App.tapInDialog("OK");
        assertEquals(2, DatabaseManager.getWinkelwagenContent().getCount());
        // The stub is started again so that the later cases reach the CMS.
        CmsServer.start();

        // Online: the bank is left without paying, the provider says unpaid: a warning, back to the summary.
        pay("iDEAL");
        App.click(App.view(R.id.PlaceOrder));
        assertTrue(App.screen() instanceof Franchise_3_OnlinePayment);
        WebView page = (WebView) App.view(R.id.WebViewIdeal);
        VeldaDexHost.waitFor(() -> "Bank".equals(page.getTitle()));
        // The iDEAL order has already reached the CMS as order 0 by the time the bank page shows,
        // and it carries betaalwijze "iDeal".
        CmsServer.Order online = CmsServer.orders.get(0);
        assertEquals("iDeal", online.fields.get("betaalwijze"));
        // The return URL is loaded without markPaid, so the provider reports the order unpaid; the
        // app warns, returns to the summary and keeps the cart.
        page.loadUrl(PaymentProvider.returnUrl(online));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains(TextUnsorted.OrderCouldntBePlaced()));
        App.tapInDialog("OK");
        assertTrue(App.screen() instanceof Franchise_3_Summary);
        assertEquals(2, DatabaseManager.getWinkelwagenContent().getCount());

        // At the door with a comment: the XML order is accepted, the start comes back with the cart empty.
        pay("Pinnen  + " + Text_Franchise_3_Summary.priceWithCurrency(0.25));
        App.type(R.id.CommentField, "Bel aan");
        App.click(App.view(R.id.PlaceOrder));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains(Text_Franchise_3_Summary.titleOrderPlaced()));
        // Order 1 is the one just placed; its lines read "1 x 2" and "1 x 4", a count and the
        // product tag for each product added in toSummary.
        CmsServer.Order order = CmsServer.orders.get(1);
        assertEquals("1", order.branch);
        assertEquals(Arrays.asList("1 x 2", "1 x 4"), order.lines);
        assertEquals("pinnen", order.fields.get("betaalwijze"));
        assertEquals("bezorgen", order.fields.get("bezorgwijze"));
        assertEquals("Bel aan", order.fields.get("opmerking"));
        assertEquals("1234AB", order.fields.get("postcode"));
        App.tapInDialog("OK");
        // After OK the app is back on the home screen with the cart emptied.
        assertTrue(App.screen() instanceof Franchise_1_Home_Branch_Choice);
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());

        // Branch Noord takes no card: the choice left from Centrum gives way to Noord's first method.
        App.type(R.id.InputZipCode, "5000AA");
        App.click(App.view(R.id.TimeChoice));
        App.click(App.view(R.id.ToMenu));
        for (int i = 0; i < 8; i++) {
            App.click(((LinearLayout) App.view(R.id.Menu_List)).findViewWithTag("4"));
        }
        App.click(App.view(R.id.ShoppingCartOpen));
        App.click(App.view(R.id.Submit));
        // Nothing but the zip code is typed, so the form must already hold the details entered for
        // the earlier order.
        App.type(R.id.ZipCode, "5000AA");
        App.click(App.view(R.id.ButtonGoToSummary));
        App.click(App.view(R.id.PlaceOrder));
        // This time the wait is for the latest dialog to be showing, and its first text must be
        // the order-placed title.
        VeldaDexHost.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Text_Franchise_3_Summary.titleOrderPlaced(), App.dialogTexts().get(0));
        assertEquals("2", CmsServer.orders.get(2).branch);
        // The order carries "contant", not the "pinnen" picked for Centrum's order.
        assertEquals("contant", CmsServer.orders.get(2).fields.get("betaalwijze"));
        App.tapInDialog("OK");

        // Paid online: the provider says paid, the start comes back with the cart empty.
        toSummary();
        pay("iDEAL");
        App.click(App.view(R.id.PlaceOrder));
        WebView bank = (WebView) App.view(R.id.WebViewIdeal);
        VeldaDexHost.waitFor(() -> "Bank".equals(bank.getTitle()));
        // Marking order 3 paid before loading the return URL is what makes this the paid case,
        // ending on the home screen with an empty cart.
        PaymentProvider.markPaid(CmsServer.orders.get(3));
        bank.loadUrl(PaymentProvider.returnUrl(CmsServer.orders.get(3)));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains(Text_Franchise_3_Summary.titleOrderPlaced()));
        App.tapInDialog("OK");
        assertTrue(App.screen() instanceof Franchise_1_Home_Branch_Choice);
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
    }
}
