/*
 * Checks the Menu tab's add path for a product without supplements: the first tap adds it to the
 * cart with a confirming toast and shows the count in the cart tab's title.
 */
package nl.veldadex.kid_194;

import nl.veldadex.kid_194.Text.TextSubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddProductTest {

    @Test
    public void productWithoutSupplementsGoesIntoTheCartAndRaisesItsAmountTheSecondTime() throws Exception {
        VeldaDex app = Shop.startWithBranch("1234AB");
        Shop.tab(1);
        App.tap("Pizza");
        App.tap("Salami");
        assertEquals(TextSubMenu.messageProductAdded("Salami"), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("2|Salami|9.5|1|0"), Shop.cart());
        assertEquals("Winkelwagen (1)", app.getSupportActionBar().getTabAt(2).getText());

        // The second tap on the same product raises the fourth field of the same cart row from 1
        // to 2 and adds no second row, and the tab title follows with "(2)".
        App.tap("Salami");
        assertEquals(Arrays.asList("2|Salami|9.5|2|0"), Shop.cart());
        assertEquals("Winkelwagen (2)", app.getSupportActionBar().getTabAt(2).getText());
    }
}
