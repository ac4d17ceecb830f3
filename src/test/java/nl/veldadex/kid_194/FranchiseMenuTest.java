/*
 * Follows customer 220 from a zip code to the menu screen and covers it step by step. The steps
 * are the category order, refusal of an empty cart, and a jump to a category picked in a dialog.
 * Then a plain product and one with supplements are added, and the cart is opened. After each
 * addition the count on the cart bar is checked. The final contents of the winkelwagen table are
 * read back. The product with supplements passes through the extras screen, where a sauce from a
 * drop-down and an extra from a check box end up as cart rows of their own.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import nl.veldadex.kid_194.Text.Text_Franchise_2_Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FranchiseMenuTest {

    @Test
    public void productsByCategoryGoIntoTheCartWithTheirSupplements() throws Exception {
        VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 220);
        ((EditText) App.view(R.id.InputZipCode)).setText("1234AB");
        App.click(App.view(R.id.TimeChoice));
        App.click(App.view(R.id.ToMenu));
        assertTrue(App.screen() instanceof Franchise_2_Menu);
        List<String> texts = VeldaDexHost.texts();
        // For each pair the first text must be present and come before the second, so categories
        // and their products appear in this order on screen.
        for (String[] order : new String[][] {{"Pizza", "Margherita"}, {"Calzone", "Dranken"}, {"Dranken", "Spa blauw"}}) {
            assertTrue(texts.toString(), texts.indexOf(order[0]) >= 0 && texts.indexOf(order[0]) < texts.indexOf(order[1]));
        }
        assertTrue(!texts.contains("Pizza Noord"));

        // The cart bar refuses an empty cart.
        App.click(App.view(R.id.ShoppingCartOpen));
        assertEquals(Text_Franchise_2_Menu.orderNotPossibleEmptyCart(), ShadowToast.getTextOfLatestToast());
        assertTrue(App.screen() instanceof Franchise_2_Menu);

        // Jump to a category.
        App.click(App.view(R.id.CategoryChoice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView categories = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
        // Robolectric does not lay out list rows by itself; populateItems creates the child views,
        // so getChildAt(1) exists to be tapped.
        shadowOf(categories).populateItems();
        assertEquals("Dranken", categories.getAdapter().getItem(1));
        App.click(categories.getChildAt(1));
        App.click(dialog.findViewById(R.id.custom_alert_dialog_button_right));
        LinearLayout menu = (LinearLayout) App.view(R.id.Menu_List);
        // Each category header carries its name as a tag, and its top is the position the jump
        // should scroll to.
        int top = menu.findViewWithTag("Dranken").getTop();
        assertTrue(top > 0);
        ScrollView scroll = (ScrollView) App.view(R.id.Menu_ScrollView);
        // A ScrollView cannot scroll past the content height minus its own height, so the expected
        // offset is the smaller value; for example, top 900 with content 1200 in a 500 view gives
        // 700.
        assertEquals(Math.min(top, menu.getHeight() - scroll.getHeight()), scroll.getScrollY());

        // A product without supplements goes straight in, the cart shakes.
        View salami = menu.findViewWithTag("2");
        // The row's own colour is saved before the tap so the test can check it comes back after
        // the highlight.
        int rowColour = ((ColorDrawable) salami.getBackground()).getColor();
        salami.performClick();
        // A running animation on the cart image is the shake.
        assertNotNull(App.view(R.id.ShoppingCartImage).getAnimation());
        // The tapped row lights up, then gets its own colour back.
        int pressed = ((ColorDrawable) salami.getBackground()).getColor();
        // The wait ends when the colour leaves the pressed one, and it must then equal the saved
        // row colour.
        VeldaDexHost.waitFor(() -> ((ColorDrawable) salami.getBackground()).getColor() != pressed);
        assertEquals(rowColour, ((ColorDrawable) salami.getBackground()).getColor());
        assertEquals(Text_Franchise_2_Menu.messageProductAdded("Salami"), ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) App.view(R.id.ShoppingCartText)).getText().toString());

        // One with supplements: a sauce and an extra are chosen first.
        App.click(menu.findViewWithTag("1"));
        assertTrue(App.screen() instanceof Franchise_2_Menu_ExtrasChoice);
        LinearLayout choices = (LinearLayout) App.view(R.id.Supplements_Content);
        // Child 1 of the supplements content holds the sauce drop-down; selection 1 is its second
        // entry.
        Spinner sauce = (Spinner) choices.getChildAt(1).findViewById(R.id.Supplements_SingleChoice_DropDown);
        sauce.setSelection(1);
        // The condition is already true, so this wait ends after its first check; it sits between
        // the sauce selection and the next tap.
        VeldaDexHost.waitFor(() -> true);
        // The check-box label joins the extra's name and its price with the euro sign.
        CheckBox cheese = (CheckBox) App.withText("Extra kaas, € 1.00");
        App.click(cheese);
        App.click(App.view(R.id.Supplements_Accept));
        assertEquals(Text_Franchise_2_Menu.messageProductAdded("Margherita"), ShadowToast.getTextOfLatestToast());
        assertTrue(App.screen() instanceof Franchise_2_Menu);
        // The bar counts products, not rows: Salami and Margherita give "2" while the table holds
        // four rows.
        assertEquals("2", ((TextView) App.view(R.id.ShoppingCartText)).getText().toString());
        DBResult cart = DatabaseManager.SELECTSQLiteQuery("SELECT omschrijving FROM winkelwagen ORDER BY ID");
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < cart.getCount(); i++) {
            lines.add(cart.getResult(i, 0));
        }
        // In ID order come the plain product, then the product with supplements followed by its
        // sauce and its extra.
        assertEquals(Arrays.asList("Salami", "Margherita", "Sambal", "Extra kaas"), lines);

        // The cart bar opens the cart.
        App.click(App.view(R.id.ShoppingCartOpen));
        assertTrue(App.screen() instanceof Franchise_3_ShoppingCart);
    }
}
