/*
 * Runs the customer-220 flow from the zip and time choice to a cart with Salami and Cola, then
 * changes the lines and checks subtotal, delivery, discount and total after each step. Prices are
 * formatted through Text_Franchise_3_ShoppingCart, so the expected strings follow the app's
 * currency format. Below the 10.00 minimum, delivery and total show notes instead of amounts and
 * Submit is refused. At exactly 10.00 Submit leads to the order parameters screen.
 */
package nl.veldadex.kid_194;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.veldadex.kid_194.Text.Text_Franchise_3_ShoppingCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FranchiseCartTest {

    private static String text(int id) {
        return ((TextView) App.view(id)).getText().toString();
    }

    private static String price(double value) {
        return Text_Franchise_3_ShoppingCart.priceWithCurrency(value);
    }

    @Test
    public void linesChangeTheTotalsAndTheMinimumGuardsTheDetails() throws Exception {
        VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 220);
        ((EditText) App.view(R.id.InputZipCode)).setText("1234AB");
        App.click(App.view(R.id.TimeChoice));
        App.click(App.view(R.id.ToMenu));
        LinearLayout menu = (LinearLayout) App.view(R.id.Menu_List);
        // Menu rows are found by tag: "2" adds Salami and "4" adds Cola.
        App.click(menu.findViewWithTag("2"));
        App.click(menu.findViewWithTag("4"));
        App.click(App.view(R.id.ShoppingCartOpen));
        assertTrue(App.screen() instanceof Franchise_3_ShoppingCart);
        LinearLayout lines = (LinearLayout) App.view(R.id.Content);
        assertEquals(2, lines.getChildCount());

        // Salami and cola: over the minimum of 10.00, delivery 2.50, no discount yet.
        assertEquals(price(11.50), text(R.id.SubtotalValue));
        assertEquals(price(2.50), text(R.id.DeliveryValue));
        assertFalse(lines.getRootView().findViewById(R.id.Discount).isShown());
        assertEquals(price(14.00), text(R.id.TotalValue));

        // A second salami: 2.00 off from 15.00.
        View salami = lines.getChildAt(0);
        App.click(salami.findViewById(R.id.Plus));
        assertEquals("2", ((TextView) salami.findViewById(R.id.Quantity)).getText().toString());
        assertEquals(price(19.00), ((TextView) salami.findViewById(R.id.Price)).getText().toString());
        assertEquals(price(21.00), text(R.id.SubtotalValue));
        assertEquals(price(2.00), text(R.id.DiscountValue));
        // 21.00 reaches the 15.00 line for the 2.00 discount, and 21.00 + 2.50 − 2.00 = 21.50.
        assertEquals(price(21.50), text(R.id.TotalValue));
        App.click(salami.findViewById(R.id.Min));
        assertEquals(price(11.50), text(R.id.SubtotalValue));
        assertFalse(App.view(R.id.Content).getRootView().findViewById(R.id.Discount).isShown());

        // Without the salami the minimum is not reached: no details yet.
        App.click(salami.findViewById(R.id.Delete));
        assertEquals(1, lines.getChildCount());
        assertEquals("Cola", ((TextView) lines.getChildAt(0).findViewById(R.id.Name)).getText().toString());
        assertEquals(price(2.00), text(R.id.SubtotalValue));
        // Cola alone is 2.00, under the minimum, so delivery names the minimum and the total is
        // left to be calculated.
        assertEquals(Text_Franchise_3_ShoppingCart.titleDeliveryCostMinimumNotReached(10.00), text(R.id.DeliveryValue));
        assertEquals(Text_Franchise_3_ShoppingCart.deliveryPriceToBeCalculated(), text(R.id.TotalValue));
        App.click(App.view(R.id.Submit));
        assertEquals(Text_Franchise_3_ShoppingCart.titleDeliveryCostMinimumNotReached(10.00), ShadowToast.getTextOfLatestToast());
        assertTrue(App.screen() instanceof Franchise_3_ShoppingCart);

        // Five colas reach it.
        for (int i = 0; i < 4; i++) {
            // Four more colas make five at 2.00, exactly 10.00, which counts as reaching the
            // minimum; 10.00 + 2.50 = 12.50.
            App.click(lines.getChildAt(0).findViewById(R.id.Plus));
        }
        assertEquals(price(10.00), text(R.id.SubtotalValue));
        assertEquals(price(12.50), text(R.id.TotalValue));
        App.click(App.view(R.id.Submit));
        assertTrue(App.screen() instanceof Franchise_3_OrderParams);
    }
}
