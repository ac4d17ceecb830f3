/*
 * Walks the order summary for a cart of two Salami and one Cola. It checks the shown costs, then
 * changes the payment method, delivery method, day, time and comment through their dialogs. Next
 * it checks that the CMS-defined checkbox, when unticked, blocks the order. Finally it reads the
 * fields of the order that CmsServer kept.
 */
package nl.veldadex.kid_194;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nl.veldadex.kid_194.Text.TextSummary;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    @Test
    public void summaryShowsTheCostsAndTakesTheChoices() throws Exception {
        VeldaDex app = VeldaDexHost.start();
        App.chooseBranch("1234AB");
        App.addToCart("Pizza", "Salami");
        App.addToCart("Pizza", "Salami");
        App.addToCart("Dranken", "Cola");
        App.openSummary();
        App.saveDetails("Jan", "Dorpsstraat", "5", "1234AB", "Utrecht", "0612345678", "jan@example.nl");
        List<String> shown = VeldaDexHost.texts();
        // The costs add up as 21.00 subtotal − 2.00 discount + 2.50 delivery = 21.50.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Bezorgmethode: Bezorgen", "Dagkeuze: Vandaag",
                "Bezorgtijd: Zo snel mogelijk", "Betaalwijze: Contant aan de deur", "Subtotaal: € 21.00", "Korting: € 2.00",
                "Bezorgkosten: € 2.50", "TOTAAL: € 21.50", "Ik ga akkoord met de voorwaarden")));
        App.click(app.findViewById(R.id.SummaryButtonPaymentMethod));
        App.tapInDialog("Pinnen aan de deur");
        App.tapInDialog("OK");
        // Pinning at the door adds 0.25, so the total goes from 21.50 to 21.75.
        assertTrue(VeldaDexHost.texts().containsAll(Arrays.asList("Pinnen aan de deur prijs: € 0.25", "TOTAAL: € 21.75")));
        App.click(app.findViewById(R.id.SummaryButtonDeliveryMethod));
        App.tapInDialog("Afhalen");
        App.tapInDialog("OK");
        // Take-away drops the 2.50 delivery cost and switches the payment to pinning at pickup,
        // which keeps its 0.25: 21.00 − 2.00 + 0.25 = 19.25.
        assertTrue(VeldaDexHost.texts().containsAll(Arrays.asList("Bezorgmethode: Afhalen", "Betaalwijze: Pinnen bij afhalen", "TOTAAL: € 19.25")));
        assertFalse(VeldaDexHost.texts().contains("Bezorgkosten: € 2.50"));
        // Cash, a larger amount: the amount is asked.
        App.click(app.findViewById(R.id.SummaryButtonPaymentMethod));
        App.tapInDialog("Groter bedrag bij afhalen");
        App.tapInDialog("OK");
        App.tapInDialog("50.00");
        App.tapInDialog("OK");
        // Cash carries no fee, so the total is 21.00 − 2.00 = 19.00, and the amount paid with is
        // shown in brackets.
        assertTrue(VeldaDexHost.texts().containsAll(Arrays.asList("Betaalwijze: Groter bedrag bij afhalen (€ 50.00)", "TOTAAL: € 19.00")));
        App.click(app.findViewById(R.id.SummaryButtonOrderDay));
        // The day and the time are picked by position and remembered, so the later checks compare
        // against whatever label the dialog showed.
        String day = App.dialogTexts().get(3);
        App.tapInDialog(day);
        App.tapInDialog("OK");
        App.click(app.findViewById(R.id.SummaryButtonOrderTime));
        String time = App.dialogTexts().get(2);
        App.tapInDialog(time);
        App.tapInDialog("OK");
        App.click(app.findViewById(R.id.SummaryButtonComment));
        App.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("Graag bellen");
        App.tapInDialog("OK");
        assertTrue(VeldaDexHost.texts().containsAll(Arrays.asList("Dagkeuze: " + day, "Afhaaltijd: " + time, "Opmerkingen: Graag bellen")));
        // The CMS checkbox unticked (its not allowed value) blocks the order with its text.
        App.click(App.find(app.findViewById(R.id.SummaryViewCheckboxes), CheckBox.class));
        App.click(App.withText("Plaats bestelling"));
        // The blocking dialog shows its title, the checkbox's CMS text and its OK button, in that
        // order.
        assertEquals(Arrays.asList(TextSummary.orderIsNotPossible(), "U moet akkoord gaan met de voorwaarden.", "OK"), App.dialogTexts());
        App.tapInDialog("OK");
        // The second click ticks the checkbox again, so the order can now be placed.
        App.click(App.find(app.findViewById(R.id.SummaryViewCheckboxes), CheckBox.class));
        App.click(App.withText("Plaats bestelling"));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains("Succes"));
        // CmsServer.order keeps an order only after its checks pass. For take-away it requires
        // just the name, telephone and email, and no address or zip code.
        Map<String, String> order = CmsServer.orders.get(0).fields;
        assertEquals("afhalen", order.get("bezorgwijze"));
        assertEquals(time, order.get("bezorgtijd"));
        // The day is sent as a single digit from 1 to 7, not as the label that was shown.
        assertTrue(order.get("dagKeuze"), order.get("dagKeuze").matches("[1-7]"));
        assertEquals("contant", order.get("betaalwijze"));
        // Paying a larger amount in cash is sent as "contant" with the amount in betaalbedrag, and
        // the ticked checkbox is sent as "1" in voorwaarden.
        assertEquals("50.00", order.get("betaalbedrag"));
        assertEquals("Graag bellen", order.get("opmerking"));
        assertEquals("1", order.get("voorwaarden"));
    }
}
