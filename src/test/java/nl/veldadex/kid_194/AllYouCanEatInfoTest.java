/*
 * Checks that the info screen shows only its back button, a heading and the order rules. It also
 * checks that going back restores the menu on the category that was open, and that a new table on
 * another branch's menu opens on that menu's first category.
 */
package nl.veldadex.kid_194;

import nl.veldadex.kid_194.Text.Text_AllYouCanEat_Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AllYouCanEatInfoTest {

    @Test
    public void infoShowsTheRulesAndGoesBackToTheMenuAsItWas() throws Exception {
        AllYouCanEatStaff.start();
        AllYouCanEatStaff.setTable("Restaurant Noord", "2", "7", "");
        App.tap("Specials Noord");
        App.click(VeldaDexHost.controller.get().findViewById(R.id.Info));
        // An exact list: any other text left shown on the info screen makes this fail.
        assertEquals(Arrays.asList("Terug\nnaar menu", "SPELREGELS", Text_AllYouCanEat_Info.orderRulesText()), VeldaDexHost.texts());
        App.click(App.withText("Terug\nnaar menu"));
        // The category that was open, with its products.
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList("Restaurant Noord", "7", "0 / 4", "Pizza Noord")));
        // Without Margherita on screen, the menu came back on the category tapped before and not
        // on another one.
        assertFalse(VeldaDexHost.texts().contains("Margherita"));

        // The next table on Centrum's menu, which has two categories: it opens on the first.
        AllYouCanEatStaff.setTable("Restaurant Centrum", "2", "8", "");
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(Arrays.asList("Restaurant Centrum", "8", "0 / 4", "Margherita")));
    }
}
