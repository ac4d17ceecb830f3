/*
 * Opens delete-all on a filled cart twice. Answering No keeps the four rows that Shop.fillCart
 * stores, while Yes removes them, after which the cart shows a zero subtotal and hides the
 * delete-all button.
 */
package nl.veldadex.kid_194;

import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextShoppingCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class EmptyCartTest {

    @Test
    public void deleteAllEmptiesTheCartAfterYesAndKeepsItAfterNo() throws Exception {
        VeldaDex app = Shop.startWithBranch("1234AB");
        Shop.fillCart();
        App.click(app.findViewById(R.id.ShoppingCart_BottomBarDeleteAll));
        App.tapInDialog(TextGeneral.buttonNameNo());
        // Four stored rows remain, though the list shows two products.
        assertEquals(4, Shop.cart().size());
        App.click(app.findViewById(R.id.ShoppingCart_BottomBarDeleteAll));
        App.tapInDialog(TextGeneral.buttonNameYes());
        assertEquals(0, Shop.cart().size());
        assertEquals(Arrays.asList(new TextShoppingCart().titleSubtotalPrice(0)), VeldaDexHost.texts().subList(0, 1));
        assertFalse(app.findViewById(R.id.ShoppingCart_BottomBarDeleteAll).isShown());
    }
}
