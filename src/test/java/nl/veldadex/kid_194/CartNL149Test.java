/*
 * Drives the customer-149 cart through one shop visit and checks its four totals after each
 * change. The helpers find a control by the product name on screen, so each product name must be
 * unique there. The discount helper types a code and waits until the CMS answer appears as a
 * toast. The visit moves the subtotal past the 30.00 free-delivery line and under the 10.00
 * minimum, and it shows that an unknown code clears a discount given before.
 */
package nl.veldadex.kid_194;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartNL149Test {

    /** Subtotal, delivery cost, discount and total as the cart shows them. */
    private static List<String> totals(VeldaDex app) {
        return Arrays.asList(((TextView) app.findViewById(R.id.SubtotalValue)).getText().toString(),
                ((TextView) app.findViewById(R.id.DeliveryValue)).getText().toString(),
                ((TextView) app.findViewById(R.id.DiscountValue)).getText().toString(),
                ((TextView) app.findViewById(R.id.TotalValue)).getText().toString());
    }

    static void line(String name, int button) throws InterruptedException {
        // The button is looked up inside the parent of the view that shows the name, so it belongs
        // to that product's row. This only works while the name's view is a direct child of the
        // row.
        App.click(((View) App.withText(name).getParent()).findViewById(button));
    }

    static void discount(VeldaDex app, String code) throws InterruptedException {
        ((EditText) app.findViewById(R.id.DiscountCodeBox)).setText(code);
        // The toasts are cleared first so that the wait below ends only on a toast raised by this
        // click; an older toast would end it at once.
        ShadowToast.reset();
        App.click(app.findViewById(R.id.DiscountCodeButton));
        VeldaDexHost.waitFor(() -> ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void linesTotalsDeliveryCostByTheZipAndADiscountCode() throws Exception {
        VeldaDex app = VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 149);
        ((EditText) app.findViewById(R.id.NL149_1_1_Input_ZipCode)).setText("1234AB");
        App.click(App.withText("Controleer"));
        App.click(app.findViewById(R.id.NL149_1_2_Button_ASAP));
        App.tap(App.withText("Salami"));
        App.tap(App.withText("Cola"));
        App.tap(App.withText("Spa blauw"));
        App.click(app.findViewById(R.id.ShoppingCartImage));
        assertTrue(App.screen() instanceof ShoppingCart_NL149);
        // Branch Centrum delivers to 1234AB for 2.50 from 10.00.
        assertEquals(Arrays.asList("€ 13.25", "€ 2.50", "GEEN", "€ 15.75"), totals(app));

        line("Salami", R.id.Plus);
        assertEquals("2", ((TextView) ((View) App.withText("Salami").getParent()).findViewById(R.id.Quantity)).getText().toString());
        assertEquals(Arrays.asList("€ 22.75", "€ 2.50", "GEEN", "€ 25.25"), totals(app));
        line("Salami", R.id.Min);
        line("Spa blauw", R.id.Delete);
        assertEquals(Arrays.asList("Terug", "Salami", "1", "€ 9.50", "Cola", "1", "€ 2.00"),
                VeldaDexHost.texts().subList(0, 7));
        assertEquals(Arrays.asList("€ 11.50", "€ 2.50", "GEEN", "€ 14.00"), totals(app));
        // Delivery is free from 30.00: a discount code that takes the cart under it brings the delivery cost back.
        line("Salami", R.id.Plus);
        line("Salami", R.id.Plus);
        // Three salami at 9.50 and one cola at 2.00 make 28.50 + 2.00 = 30.50, so the delivery
        // cost shows GEEN and the total equals the subtotal.
        assertEquals(Arrays.asList("€ 30.50", "GEEN", "GEEN", "€ 30.50"), totals(app));
        discount(app, "WELKOM");
        // The 2.50 discount leaves 28.00, under 30.00, so the 2.50 delivery cost returns, and
        // 30.50 − 2.50 + 2.50 keeps the total at 30.50.
        assertEquals(Arrays.asList("€ 30.50", "€ 2.50", "€ 2.50", "€ 30.50"), totals(app));
        line("Salami", R.id.Min);
        line("Salami", R.id.Min);
        line("Cola", R.id.Min);
        // Below the minimum: no delivery cost to show, and no going on.
        assertEquals(Arrays.asList("€ 9.50", "Te rekenen", "€ 2.50", "Te rekenen"), totals(app));
        App.click(app.findViewById(R.id.Submit));
        assertEquals("Het minimum bestelbedrag is € 10.00.", ShadowToast.getTextOfLatestToast());
        assertTrue(App.screen() instanceof ShoppingCart_NL149);
        line("Salami", R.id.Plus);

        // A discount code, checked by the CMS: unknown, then known.
        discount(app, "ONBEKEND");
        assertEquals("De ingevoerde korting code bestaat niet.", ShadowToast.getTextOfLatestToast());
        // With Salami back at 2 the subtotal is 19.00. The unknown code put the discount back to
        // GEEN, so the total is 19.00 + 2.50.
        assertEquals(Arrays.asList("€ 19.00", "€ 2.50", "GEEN", "€ 21.50"), totals(app));
        discount(app, "WELKOM");
        assertEquals("De korting is € 2.50 waard.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("€ 19.00", "€ 2.50", "€ 2.50", "€ 19.00"), totals(app));
        // The last request the CMS stub got must carry the code as sent and the subtotal 19.0. The
        // space at the end of the expected prefix stops a longer subtotal from matching, and the
        // request text doubles as the failure message.
        assertTrue(CmsServer.requests.get(CmsServer.requests.size() - 1),
                CmsServer.requests.get(CmsServer.requests.size() - 1).startsWith("POST /cashdesk.php?getDiscount=1&vID=1&base64=1&code=V0VMS09N&subtotal=19.0 "));

        App.click(app.findViewById(R.id.Submit));
        assertTrue(App.screen() instanceof SummaryView1_NL149);
    }
}
