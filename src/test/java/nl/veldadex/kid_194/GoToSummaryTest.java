/*
 * Checks both outcomes of the cart tab's order button. With an empty cart it shows a warning
 * dialog, and the cart fragment stays on top of the tab's back stack. After Shop.fillCart it
 * pushes SummaryView, which is visible and shows the subtotal of the filled cart.
 */
package nl.veldadex.kid_194;

import android.app.AlertDialog;

import nl.veldadex.kid_194.Text.TextShoppingCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoToSummaryTest {

    @Test
    public void orderButtonOpensTheSummaryOrWarnsForAnEmptyCart() throws Exception {
        Shop.startWithBranch("1234AB");
        TextShoppingCart text = new TextShoppingCart();
        Shop.tab(2);
        App.click(App.withText(text.buttonTextOrder()));
        ShadowAlertDialog warning = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(text.titleOrderNotPossible(), warning.getTitle());
        assertEquals(text.orderNotPossibleEmptyCart(), warning.getMessage());
        // Tab index 2 is the cart tab, and the top of its custom back stack tells which screen the
        // button left showing.
        assertTrue(FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[2]).peek() instanceof WinkelwagenTab);

        Shop.fillCart();
        App.click(App.withText(text.buttonTextOrder()));
        assertTrue(FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[2]).peek() instanceof SummaryView);
        assertTrue(FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[2]).peek().getView().isShown());
        // The full text list is the assertion message, so a failure shows what the summary did
        // display.
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().contains(text.titleSubtotalPrice(29.00)));
    }
}
