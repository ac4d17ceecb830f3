/*
 * Checks the cart tab before and after Shop.fillCart. An empty cart shows a zero subtotal title
 * and hides delete-all; a filled cart lists each product's amount, price, name and supplements,
 * then the subtotal.
 */
package nl.veldadex.kid_194;

import nl.veldadex.kid_194.Text.TextShoppingCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void cartListsEachProductWithItsSupplementsAmountPriceAndTheSubtotal() throws Exception {
        VeldaDex app = Shop.startWithBranch("1234AB");
        Shop.tab(2);
        assertEquals(Arrays.asList(new TextShoppingCart().titleSubtotalPrice(0)), VeldaDexHost.texts().subList(0, 1));
        assertFalse(app.findViewById(R.id.ShoppingCart_BottomBarDeleteAll).isShown());
        Shop.fillCart();
        // The subtotal is 1 × 9.50 + 2 × 9.75 = 29.00, and both supplements share one text, one
        // per line.
        assertEquals(Arrays.asList("1x", "€ 9.50", "Salami", "2x", "€ 9.75", "Margherita", "- Sambal\n- Extra kaas",
                new TextShoppingCart().titleSubtotalPrice(29.00)), VeldaDexHost.texts().subList(0, 8));
        assertTrue(app.findViewById(R.id.ShoppingCart_BottomBarDeleteAll).isShown());
    }
}
