/*
 * Runs the customer 149 checkout twice on one cart. First it pays online with a chosen bank, and
 * the PaymentProvider stub reports that payment back as unpaid. Then it pays cash at the door, and
 * the CmsServer stub accepts the order. The shared helpers from OrderPlacedNL149Test fill the cart
 * and the details, and the summary then shows the delivery text and the default payment. The
 * comment typed before the first attempt must survive the failed payment and reach the fields of
 * the cash order.
 */
package nl.veldadex.kid_194;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import nl.veldadex.kid_194.Text.TextUnsorted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stubs.CmsServer;
import stubs.PaymentProvider;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderNL149Test {

    @Test
    public void summaryPaymentAndBankThenOnlineUnpaidIsRefusedAndCashIsPlaced() throws Exception {
        VeldaDex app = VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 149);
        App.type(R.id.NL149_1_1_Input_ZipCode, "1234AB");
        OrderPlacedNL149Test.cartWithSalamiAndCola(app);
        OrderPlacedNL149Test.details(app);
        OrderPlacedNL149Test.janJansenInUtrecht();
        App.click(app.findViewById(R.id.SummaryButtonPlaceOrder));
        assertTrue(App.screen() instanceof SummaryView2_NL149);
        // The summary sentence is built from the details typed by janJansenInUtrecht: street and
        // number, place and phone.
        assertEquals("Wij komen uw bestelling bezorgen naar Dorpsstraat 12 Utrecht.\nVandaag: Zo snel mogelijk\nWij kunnen u bereiken via: 0612345678",
                ((TextView) app.findViewById(R.id.SummaryOrderText)).getText().toString());
        assertEquals("Contant", ((TextView) app.findViewById(R.id.PaymentChoiceButton)).getText().toString());
        // The bank choice button is hidden until an online method is chosen.
        assertEquals(View.GONE, app.findViewById(R.id.PaymentSubChoiceButton).getVisibility());

        // iDEAL with a bank: the payment provider's page; back from the bank unpaid, the order is not placed.
        App.type(R.id.CommentField, "Graag bellen");
        App.click(app.findViewById(R.id.PaymentChoiceButton));
        assertEquals(Arrays.asList("Betaalwijze", "Contant", "Pinnen aan deur", "iDEAL", "Annuleren", "OK"), App.dialogTexts());
        App.tapInDialog("iDEAL");
        App.tapInDialog("OK");
        assertEquals(View.VISIBLE, app.findViewById(R.id.PaymentSubChoiceButton).getVisibility());
        App.click(app.findViewById(R.id.PaymentSubChoiceButton));
        assertEquals(Arrays.asList("Bank keuze", "ABN AMRO", "ING", "Rabobank", "Annuleren", "OK"), App.dialogTexts());
        App.tapInDialog("ING");
        App.tapInDialog("OK");
        // Tapping the button, now labelled with the chosen bank, reopens the list, and cancelling
        // must keep the earlier choice.
        App.click(App.withText("ING"));
        App.tapInDialog("Annuleren");
        App.click(app.findViewById(R.id.PlaceOrder));
        assertTrue(App.screen() instanceof IdealWebView_NL149);
        WebView page = (WebView) app.findViewById(R.id.WebViewIdeal);
        VeldaDexHost.waitFor(() -> "Bank".equals(page.getTitle()));
        CmsServer.Order online = CmsServer.orders.get(0);
        assertEquals("iDeal", online.fields.get("betaalwijze"));
        // The request must carry the chosen bank's id, which shows the sub choice reached the
        // server.
        assertTrue(CmsServer.requests.stream().anyMatch(r -> r.contains("actie=appBestelling&os=Android&vID=1&bankId=INGBNL2A ")));
        // The return URL is loaded without calling markPaid first, so the app's check finds the
        // order unpaid.
        page.loadUrl(PaymentProvider.returnUrl(online));
        VeldaDexHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(TextUnsorted.OrderCouldntBePlaced(), shadowMessage());
        assertEquals(2, DatabaseManager.getWinkelwagenContent().getCount());
        // The neutral button closes the failure dialog and leaves the user on the payment summary
        // to choose again.
        App.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        assertTrue(App.screen() instanceof SummaryView2_NL149);

        // Cash at the door: the CMS takes the order, the cart is emptied and the order is placed.
        assertEquals("Graag bellen", ((EditText) app.findViewById(R.id.CommentField)).getText().toString());
        App.click(app.findViewById(R.id.PaymentChoiceButton));
        App.tapInDialog("Contant");
        App.tapInDialog("OK");
        App.click(app.findViewById(R.id.PlaceOrder));
        VeldaDexHost.waitFor(() -> App.screen() instanceof OrderPlaced_NL149);
        CmsServer.Order cash = CmsServer.orders.get(1);
        // Cart order gives Salami, code 2, then Cola, code 4.
        assertEquals(Arrays.asList("1 x 2", "1 x 4"), cash.lines);
        assertEquals("contant", cash.fields.get("betaalwijze"));
        assertEquals("bezorgen", cash.fields.get("bezorgwijze"));
        assertEquals("Jan", cash.fields.get("naam"));
        assertEquals("Jansen", cash.fields.get("achternaam"));
        assertEquals("1234AB", cash.fields.get("postcode"));
        assertEquals("Graag bellen", cash.fields.get("opmerking"));
        // Only this accepted order empties the stored cart, while the failed attempt left both
        // lines in it.
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
    }

    /**
     * Reads the message of the most recent alert dialog as a plain string.
     */
    private static String shadowMessage() {
        return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
