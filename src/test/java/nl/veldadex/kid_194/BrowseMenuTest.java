/*
 * Checks the Menu tab against the chosen branch. With no branch chosen, it switches back to the
 * Home tab with a toast and the zip code check is shown. Once a zip code picks a branch, the tab
 * lists that branch's categories: Pizza's image loads while Dranken's stays empty.
 */
package nl.veldadex.kid_194;

import android.widget.ImageView;

import nl.veldadex.kid_194.Text.TextHome;
import nl.veldadex.kid_194.Text.TextUnsorted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrowseMenuTest {

    @Test
    public void menuTabListsTheSelectedBranchsCategoriesOrSendsTheUserHome() throws Exception {
        VeldaDex app = VeldaDexHost.start();
        App.tap("Nederlands");
        Shop.tab(1);
        // Index 0 is the Home tab, so the app left the Menu tab at once.
        assertEquals(0, app.getSupportActionBar().getSelectedNavigationIndex());
        assertEquals(TextUnsorted.MenuNoLocationsChosen(), ShadowToast.getTextOfLatestToast());
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().contains(TextHome.buttonTextZipCodeCheck()));

        Shop.selectBranch("5611AA");
        Shop.tab(1);
        assertEquals(Arrays.asList("Pizza", "Uit de steenoven", "Dranken", "Specials Noord"), VeldaDexHost.texts().subList(0, 4));
        ImageView image = (ImageView) App.row("Pizza").findViewById(R.id.menu_categoryImage);
        VeldaDexHost.waitFor(() -> image.getDrawable() != null);
        assertEquals(null, ((ImageView) App.row("Dranken").findViewById(R.id.menu_categoryImage)).getDrawable());

        Shop.tab(0);
        Shop.selectBranch("1234AB");
        Shop.tab(1);
        // The fourth category now differs from the other branch's list, so the Menu tab follows
        // the branch chosen last.
        assertEquals(Arrays.asList("Pizza", "Uit de steenoven", "Dranken", "Menu"), VeldaDexHost.texts().subList(0, 4));
    }
}
