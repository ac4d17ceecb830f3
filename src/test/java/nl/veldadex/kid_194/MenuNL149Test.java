/*
 * Walks the customer 149 menu. The zip check and 'as soon as possible' lead to the category menu.
 * The test then tries the cart button on an empty cart, the category jump dialog, a product that
 * goes straight into the cart, and a product that opens the supplements screen. The cart() helper
 * reads the whole stored cart as one string, so the last check covers every line and its count
 * together.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuNL149Test {

    /**
     * group_concat joins each row as 'count name' and separates the rows with ', ', in the order
     * SQLite returns them.
     */
    private static String cart() {
        return DatabaseManager.SELECTSQLiteQuery("SELECT group_concat(aantal || ' ' || omschrijving, ', ') FROM winkelwagen").getResult(0, 0);
    }

    @Test
    public void theBranchMenuByCategoryAddsProductsWithOrWithoutSupplements() throws Exception {
        // Setting the customer id before start switches the app to its 149 screens.
        VeldaDex app = VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 149);
        ((EditText) app.findViewById(R.id.NL149_1_1_Input_ZipCode)).setText("1234AB");
        App.click(App.withText("Controleer"));
        App.click(app.findViewById(R.id.NL149_1_2_Button_ASAP));
        assertTrue(App.screen() instanceof MenuTabNL149);
        // '0 ' is the cart counter, with a trailing space, before anything is added.
        assertEquals(Arrays.asList("Terug", "Categorieën", "0 ", "Pizza", "Margherita", "Tomaat en mozzarella", "€ 8.50", "Salami", "Tomaat, kaas en salami", "€ 9.50",
                "Calzone", "Dichtgeklapt", "€ 11.00", "Dranken", "Cola", "€ 2.00", "Spa blauw", "€ 1.75"), VeldaDexHost.texts());

        // The empty cart does not open.
        App.click(app.findViewById(R.id.ShoppingCartImage));
        assertEquals("U heeft geen artikel gekozen.", ShadowToast.getTextOfLatestToast());
        assertTrue(App.screen() instanceof MenuTabNL149);

        // Jump to a category.
        App.click(app.findViewById(R.id.Menu_CategoryChoice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
        // The dialog holds two entries, one per category, and position 1 is Dranken.
        assertEquals(2, list.getAdapter().getCount());
        App.click(list.getAdapter().getView(1, null, list));
        App.click(dialog.findViewById(R.id.custom_alert_dialog_button_right));
        ScrollView menu = (ScrollView) app.findViewById(R.id.Menu_ScrollView);
        int top = App.withText("Dranken").getTop();
        // The jump must scroll. scrollY is above zero, and the Dranken header's top lies between
        // scrollY and scrollY plus the view height, which puts it on screen.
        assertTrue(menu.getScrollY() > 0 && top >= menu.getScrollY() && top < menu.getScrollY() + menu.getHeight());

        // A product without supplements goes straight into the cart.
        App.tap(App.withText("Salami"));
        assertEquals("Het artikel 'Salami' is geplaatst in de winkelwagen.", ShadowToast.getTextOfLatestToast());
        assertEquals("1 ", ((TextView) app.findViewById(R.id.ShoppingCartText)).getText().toString());

        // A product with supplements: two of them, with a sauce and an extra.
        App.tap(App.withText("Margherita"));
        assertTrue(App.screen() instanceof SupplementsChoiceView_NL149);
        // Each child of Supplements_Content holds one choice group, and the first two are
        // single-choice drop-downs that are set to their second entry.
        ViewGroup choices = (ViewGroup) app.findViewById(R.id.Supplements_Content);
        ((Spinner) choices.getChildAt(0).findViewById(R.id.Supplements_SingleChoice_DropDown)).setSelection(1);
        ((Spinner) choices.getChildAt(1).findViewById(R.id.Supplements_SingleChoice_DropDown)).setSelection(1);
        App.tap(App.withText("Extra kaas, € 1.00"));
        App.click(App.withText("OK"));
        assertTrue(App.screen() instanceof MenuTabNL149);
        assertEquals("Het artikel 'Margherita' is geplaatst in de winkelwagen.", ShadowToast.getTextOfLatestToast());
        // The counter then reads 3, which is 1 Salami plus 2 Margherita, so the supplement lines
        // Sambal and Extra kaas are not counted.
        assertEquals("1 Salami, 2 Margherita, 1 Sambal, 1 Extra kaas", cart());
        assertEquals("3 ", ((TextView) app.findViewById(R.id.ShoppingCartText)).getText().toString());
    }
}
