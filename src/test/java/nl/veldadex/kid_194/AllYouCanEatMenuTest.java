/*
 * Checks the all-you-can-eat menu once staff have seated a table. The header counter reads items
 * picked over the round's limit, and a fifth item is refused with a toast. Drink taps raise both
 * numbers, so they never fill the round. The test then covers a category with no products and a
 * branch with no categories. It ends by leaving the menu and waiting for the counter thread to
 * stop.
 */
package nl.veldadex.kid_194;

import android.view.View;

import nl.veldadex.kid_194.Text.Text_AllYouCanEat_Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AllYouCanEatMenuTest {

    @Test
    public void guestsFillTheRoundUpToPersonsTimesProductsPerPersonDrinksApart() throws Exception {
        AllYouCanEatStaff.start();
        AllYouCanEatStaff.setTable("Restaurant Centrum", "2", "7", "");
        // Branch 1's categories (not Noord's specials), the first one's products.
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList("Pizza", "Dranken", "Margherita", "Salami", "Calzone", "0 / 4")));
        assertFalse(VeldaDexHost.texts().contains("Specials Noord"));

        App.tap("Margherita");
        App.tap("Margherita");
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList("2 / 4", "2x")));
        // Margherita's row is the label's parent view, so its own Remove button takes away one
        // Margherita and leaves the other products alone.
        App.click(((View) App.withText("Margherita").getParent()).findViewById(R.id.Remove));
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList("1 / 4", "1x")));
        App.tap("Salami");
        App.tap("Calzone");
        App.tap("Calzone");
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().contains("4 / 4"));
        // Clears earlier toasts so the next assert sees only the toast from the refused tap.
        ShadowToast.reset();
        App.tap("Salami");
        // With 4 / 4 reached, a fifth tap shows the cart-full text and changes nothing: the
        // counter stays 4 / 4 and Salami stays 1x.
        assertEquals(Text_AllYouCanEat_Menu.cartFull(), ShadowToast.getTextOfLatestToast());
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList("4 / 4", "1x")));

        // Drinks (a NO_ROUND category) don't count against the round.
        App.tap("Dranken");
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList("Cola", "Spa blauw")));
        assertFalse(VeldaDexHost.texts().contains("Margherita"));
        ShadowToast.reset();
        App.tap("Cola");
        App.tap("Cola");
        // Two Colas raise the count from 4 / 4 to 6 / 6 with no toast, so each drink adds one to
        // both the count and the limit.
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList("6 / 6", "2x")));

        // A category without products (yet), on Noord's menu, shows none.
        AllYouCanEatStaff.setTable("Restaurant Noord", "2", "9", "");
        App.tap("Desserts");
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList("Desserts", "Specials Noord", "0 / 4")));
        assertFalse(VeldaDexHost.texts().contains("Margherita"));

        // A branch without categories (yet) shows an empty menu.
        DatabaseManager.DELETESQLiteQuery("DELETE FROM artikelgroepen WHERE vID IN (0, 1)");
        AllYouCanEatStaff.setTable("Restaurant Centrum", "2", "7", "");
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().contains("0 / 4"));
        assertFalse(VeldaDexHost.texts().contains("Pizza"));

        // Once the guests have left the menu, its timer stops counting.
        App.click(VeldaDexHost.controller.get().findViewById(R.id.Info));
        // Passes only once no live thread is a _ShowGlobalCounter, which means leaving through
        // Info stopped the timer thread.
        VeldaDexHost.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread instanceof AllYouCanEat_Menu._ShowGlobalCounter));
    }
}
