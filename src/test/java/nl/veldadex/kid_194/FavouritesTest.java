/*
 * Long-presses Salami in the Pizza category to add it to favourites, then long-presses it in the
 * favourites list to remove it, checking the toast each time. The menu's favourites button appears
 * only while a favourite exists.
 */
package nl.veldadex.kid_194;

import nl.veldadex.kid_194.Text.TextSubMenu;
import nl.veldadex.kid_194.Text.TextUnsorted;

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
public class FavouritesTest {

    @Test
    public void longPressOnAProductMarksItAsFavouriteForTheFavouritesButtonAndUnmarksIt() throws Exception {
        Shop.startWithBranch("1234AB");
        Shop.tab(1);
        assertFalse(VeldaDexHost.texts().contains(TextUnsorted.MenuBottomBarFavoritesName()));
        App.tap("Pizza");
        App.row("Salami").performLongClick();
        VeldaDexHost.waitFor(() -> true);
        assertEquals(TextSubMenu.messageProductAddedToFavorites("Salami"), ShadowToast.getTextOfLatestToast());
        // The long press only marks a favourite; the cart stays empty.
        assertEquals(0, Shop.cart().size());

        App.click(VeldaDexHost.controller.get().findViewById(R.id.SubMenuBottomBarClose));
        App.click(App.withText(TextUnsorted.MenuBottomBarFavoritesName()));
        // The list shows Salami's price, name and description, followed by the favourites category
        // title.
        assertEquals(Arrays.asList("€ 9.50", "Salami", "Tomaat, kaas en salami", TextSubMenu.favoritesCategoryName()),
                VeldaDexHost.texts().subList(0, 4));
        App.row("Salami").performLongClick();
        VeldaDexHost.waitFor(() -> true);
        assertEquals(TextSubMenu.messageProductRemovedFromFavorites("Salami"), ShadowToast.getTextOfLatestToast());
        App.click(VeldaDexHost.controller.get().findViewById(R.id.SubMenuBottomBarClose));
        assertTrue(VeldaDexHost.texts().contains("Dranken"));
        // With no favourite left, the menu is back without its favourites button.
        assertFalse(VeldaDexHost.texts().contains(TextUnsorted.MenuBottomBarFavoritesName()));
    }
}
