package nl.veldadex.kid_194;

import android.view.View;
import android.widget.TextView;

import nl.veldadex.kid_194.Text.Text_AllYouCanEat_Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AllYouCanEatOrderTest {

    @Test
    public void roundsAndDrinksGoToTheKitchenWhileTheRulesAllow() throws Exception {
        AllYouCanEatStaff.start();
        // Table 7 on Centrum's menu: 2 persons x 2 products a round, 20 minutes between rounds.
        AllYouCanEatStaff.setTable("Restaurant Centrum", "2", "7", "Geen vis");
        App.tap("Margherita");
        App.tap("Dranken");
        App.tap("Cola");
        openOrder();
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList(
                "Huidige ronde", "Margherita [€ 8.50]", "Cola [€ 2.00]", "Bestellen", "Dranken\nBestellen")));
        // Plus doubles the line's price from 8.50 to 17.00. The line is then found again by its
        // new text.
        App.click(line("Margherita [€ 8.50]").findViewById(R.id.Plus));
        assertEquals("2x", ((TextView) line("Margherita [€ 17.00]").findViewById(R.id.Quantity)).getText().toString());
        App.click(line("Margherita [€ 17.00]").findViewById(R.id.Min));
        assertEquals("1x", ((TextView) line("Margherita [€ 8.50]").findViewById(R.id.Quantity)).getText().toString());

        // Drinks alone (kept with the history's two-space mark): only the NO_ROUND line goes, with the menu's start product (the table's first order).
        order("Dranken\nBestellen");
        // Orders are kept in the order they reached the server, so index 0 is the drinks order.
        CmsServer.Order drinks = CmsServer.orders.get(0);
        assertEquals(Collections.singletonList("1 x 4"), drinks.lines);
        // Only the table's first order carries hasStartProduct.
        assertEquals("1", drinks.fields.get("hasStartProduct"));
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList("Margherita [€ 8.50]", "Drankjes ronde", "Cola   [€ 2.00]")));
        assertFalse(VeldaDexHost.texts().contains("Dranken\nBestellen"));

        Thread.sleep(1100); // a round's history id is the second it was ordered in
        order("Bestellen");
        CmsServer.Order round = CmsServer.orders.get(1);
        assertEquals("1", round.branch);
        assertEquals(Collections.singletonList("1 x 1"), round.lines);
        // The round order carries the table (7), the round number (1), the person count (2) and
        // the comment.
        assertEquals(Arrays.asList("7", "1", "2", "Geen vis"), Arrays.asList(round.fields.get("nummer"),
                round.fields.get("toevoeging"), round.fields.get("telefoon"), round.fields.get("opmerking")));
        assertNull(round.fields.get("hasStartProduct"));
        // Back on the menu: an empty cart and round 2 in 20 minutes; both rounds kept on the tablet.
        VeldaDexHost.waitFor(() -> VeldaDexHost.texts().toString().matches(".*ronde 2 in (20:00|19:[0-5]\\d).*"));
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().contains("0 / 4"));
        // Two distinct history ids mean two stored orders. This relies on the sleep above putting
        // them in different seconds.
        assertEquals(2, DatabaseManager.SELECTSQLiteQuery("SELECT DISTINCT ID FROM bestelhistorie").getCount());

        // The menu is as it was left: on the drinks.
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().contains("Spa blauw"));
        App.tap("Pizza");
        App.tap("Salami");
        openOrder();
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList(
                "Salami [€ 9.50]", "Ronde #1", "Margherita [€ 8.50]", "Drankjes ronde", "Cola   [€ 2.00]")));
        App.click(App.withText("Bestellen"));
        // A round ordered before the wait is over is refused with the remaining time, and nothing
        // is sent.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("U moet wachten: (20:00|19:[0-5]\\d)"));
        assertEquals(2, CmsServer.orders.size());

        // A new table on Noord's menu (no wait between rounds): the tablet starts anew.
        App.click(App.withText(Text_AllYouCanEat_Order.backToMenu()));
        AllYouCanEatStaff.setTable("Restaurant Noord", "1", "9", "");
        App.tap("Margherita");
        openOrder();
        assertFalse(VeldaDexHost.texts().contains("Ronde #1"));
        // Min at quantity 1 removes the line. Ordering the empty cart only shows a toast and sends
        // nothing.
        App.click(line("Margherita [€ 8.50]").findViewById(R.id.Min));
        App.click(App.withText("Bestellen"));
        assertEquals(Text_AllYouCanEat_Order.cartEmpty(), ShadowToast.getTextOfLatestToast());
        App.click(App.withText(Text_AllYouCanEat_Order.backToMenu()));
        // Noord has no wait, so three rounds go out back to back. They are orders 2, 3 and 4,
        // hence r + 1.
        for (int r = 1; r <= 3; r++) {
            App.tap("Margherita");
            openOrder();
            Thread.sleep(1100); // a round a second at most
            order("Bestellen");
            // The round number starts again at 1 for the new table, and only its first round
            // carries hasStartProduct.
            assertEquals("" + r, CmsServer.orders.get(r + 1).fields.get("toevoeging"));
            assertEquals(r == 1 ? "1" : null, CmsServer.orders.get(r + 1).fields.get("hasStartProduct"));
        }
        VeldaDexHost.waitFor(() -> VeldaDexHost.texts().contains("geen rondes meer"));
        App.tap("Margherita");
        openOrder();
        App.click(App.withText("Bestellen"));
        assertEquals(Text_AllYouCanEat_Order.noMoreRounds(), ShadowToast.getTextOfLatestToast());
        // 2 orders for Centrum + 3 for Noord = 5. The fourth round was not sent.
        assertEquals(5, CmsServer.orders.size());
    }

    private static void openOrder() throws InterruptedException {
        App.click(VeldaDexHost.controller.get().findViewById(R.id.ShoppingCart));
    }

    /** The order screen's line that shows this name. */
    private static View line(String name) {
        // The parent of the text view is the line itself, which holds Plus, Min and Quantity.
        return (View) App.withText(name).getParent();
    }

    /** Taps an order button and waits for the kitchen's answer. */
    private static void order(String button) throws InterruptedException {
        // Reset first so an earlier identical toast can't end the wait at once.
        ShadowToast.reset();
        App.click(App.withText(button));
        VeldaDexHost.waitFor(() -> Text_AllYouCanEat_Order.orderPlace().equals(ShadowToast.getTextOfLatestToast()));
    }
}
