/*
 * Opens the amount dialog for Salami and steps its counter with the +1, +5, −1 and −5 buttons,
 * then deletes Margherita through the same kind of dialog. It checks the list and subtotal after
 * each OK. At the end the stored cart holds only the Salami row, so Margherita's supplements went
 * with it.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.widget.TextView;

import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextShoppingCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangeAmountTest {

    @Test
    public void amountDialogChangesTheAmountAndZeroRemovesTheProductWithItsSupplements() throws Exception {
        Shop.startWithBranch("1234AB");
        Shop.fillCart();
        App.tap("Salami");
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView quantity = (TextView) dialog.findViewById(R.id.quantity);
        assertEquals("Salami", ((TextView) dialog.findViewById(R.id.custom_alert_dialog_title)).getText().toString());
        assertEquals("1", quantity.getText().toString());
        App.tapInDialog(TextShoppingCart.add5ProductDialogButton());
        App.tapInDialog(TextShoppingCart.remove1ProductDialogButton());
        // 1 + 5 − 1 = 5.
        assertEquals("5", quantity.getText().toString());
        App.tapInDialog(TextShoppingCart.remove5ProductDialogButton());
        App.tapInDialog(TextShoppingCart.remove1ProductDialogButton());
        // 5 − 5 gives 0, and the −1 after it leaves 0, so the counter does not go below zero.
        assertEquals("0", quantity.getText().toString());
        App.tapInDialog(TextShoppingCart.add1ProductDialogButton());
        App.tapInDialog(TextShoppingCart.add1ProductDialogButton());
        App.tapInDialog(TextShoppingCart.add1ProductDialogButton());
        App.tapInDialog(TextGeneral.buttonNameOk());
        VeldaDexHost.waitFor(() -> VeldaDexHost.texts().contains("Margherita"));
        // Three salami and two Margherita give 28.50 + 19.50 = 48.00.
        assertEquals(Arrays.asList("3x", "€ 9.50", "Salami", "2x", "€ 9.75", "Margherita", "- Sambal\n- Extra kaas",
                new TextShoppingCart().titleSubtotalPrice(48.00)), VeldaDexHost.texts().subList(0, 8));

        App.tap("Margherita");
        App.tapInDialog(TextShoppingCart.deleteProductDialogButton());
        App.tapInDialog(TextGeneral.buttonNameOk());
        VeldaDexHost.waitFor(() -> VeldaDexHost.texts().contains("Salami"));
        // Without Margherita only 3 × 9.50 = 28.50 remains.
        assertEquals(Arrays.asList("3x", "€ 9.50", "Salami", new TextShoppingCart().titleSubtotalPrice(28.50)), VeldaDexHost.texts().subList(0, 4));
        assertEquals(Arrays.asList("2|Salami|9.5|3|0"), Shop.cart());
    }
}
