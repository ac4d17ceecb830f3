/*
 * Tests a product that has supplement groups. Tapping it opens a choice screen with a quantity
 * spinner, a dropdown for one group and checkboxes for another. OK puts the product and the chosen
 * supplements into the cart. Cancel and the close button go back to the product list with the cart
 * unchanged. Crashes from any thread are collected and must be none after a short wait, since the
 * buttons' colours are restored after their screens have gone.
 */
package nl.veldadex.kid_194;

import android.widget.CheckBox;
import android.widget.Spinner;

import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextSubMenu;
import nl.veldadex.kid_194.Text.TextSupplementsChoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupplementsTest {

    @Test
    public void productWithGroupsGoesIntoTheCartWithTheChosenSupplementsOrBackWithout() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Shop.startWithBranch("1234AB");
        Shop.tab(1);
        App.tap("Pizza");
        App.tap("Margherita");
        List<Spinner> spinners = Shop.spinners();
        // Margherita shows two spinners: a quantity spinner with 10 entries starting at "1 x", and
        // the first group's dropdown.
        assertEquals(2, spinners.size());
        assertEquals(10, spinners.get(0).getAdapter().getCount());
        assertEquals("1 x", spinners.get(0).getSelectedItem());
        assertEquals(Arrays.asList("Knoflooksaus, € 0.50", "Sambal, € 0.25"), _items(spinners.get(1)));
        assertTrue(App.withText("Champignons, € 0.75") instanceof CheckBox);
        // Index 1 picks the second quantity and, in the dropdown, Sambal, since Margherita's
        // dropdown has no empty entry.
        spinners.get(0).setSelection(1);
        spinners.get(1).setSelection(1);
        App.click(App.withText("Extra kaas, € 1.00"));
        App.click(App.withText(TextGeneral.buttonNameOk()));
        assertEquals(TextSubMenu.messageProductAdded("Margherita"), ShadowToast.getTextOfLatestToast());
        // One cart row for the product and one per chosen supplement, in the piped form
        // Shop.cart() gives. The product row holds 2, matching the quantity picked.
        assertEquals(Arrays.asList("1|Margherita|8.5|2|0", "S2|Sambal|0.25|1|1", "E1|Extra kaas|1|1|1"), Shop.cart());

        App.tap("Calzone");
        // Calzone's dropdown starts with the no-choice entry, unlike Margherita's.
        assertEquals(Arrays.asList(new TextSupplementsChoice().dropDownNoChoice(), "Knoflooksaus, € 0.50", "Sambal, € 0.25"),
                _items(Shop.spinners().get(1)));
        App.click(App.withText(TextGeneral.buttonNameCancel()));
        assertTrue(VeldaDexHost.texts().contains("Salami"));
        App.tap("Calzone");
        App.click(VeldaDexHost.controller.get().findViewById(R.id.SupplementsBottomBarClose));
        assertTrue(VeldaDexHost.texts().contains("Salami"));
        // Still the three rows from the Margherita order, so neither cancel nor close added
        // anything.
        assertEquals(3, Shop.cart().size());
        // The tapped buttons' colours come back after the screens have gone, without a crash.
        Thread.sleep(300);
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /**
     * Reads every adapter entry in order as text so lists of labels can be compared directly.
     */
    private static List<String> _items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return items;
    }
}
