/*
 * Walks the staff screen's checks in the order _accept makes them: a missing menu, then a missing
 * person count, then a missing table number, each gives its own toast. Only a complete form hands
 * the tablet over. The test then checks that the menu shows the table data and the cart limit,
 * that the global timer has started, and that the comment was stored.
 */
package nl.veldadex.kid_194;

import nl.veldadex.kid_194.Text.Text_AllYouCanEat_Admin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AllYouCanEatAdminTest {

    @Test
    public void staffSetTheTableAndTheMenuShowsItWithItsTimers() throws Exception {
        AllYouCanEatStaff.start();
        AllYouCanEatStaff.openAdmin();
        String accept = Text_AllYouCanEat_Admin.backToMenu();

        App.click(App.withText(accept));
        // Nothing is filled in yet, so the menu check fails first, before the person count or
        // table number are looked at.
        assertEquals(Text_AllYouCanEat_Admin.incompleteMenuNotChosen(), ShadowToast.getTextOfLatestToast());
        App.click(App.withText("Restaurant Centrum"));
        App.click(App.withText(accept));
        assertEquals(Text_AllYouCanEat_Admin.incompletePersonCountWrong(), ShadowToast.getTextOfLatestToast());
        AllYouCanEatStaff.type(R.id.PersonCount, "3");
        App.click(App.withText(accept));
        assertEquals(Text_AllYouCanEat_Admin.incompleteTableNumberWrong(), ShadowToast.getTextOfLatestToast());
        AllYouCanEatStaff.type(R.id.TableNumber, "12");
        AllYouCanEatStaff.type(R.id.CommentGeneral, "Geen vis");
        App.click(App.withText(accept));
        assertEquals(Text_AllYouCanEat_Admin.tabletReady(), ShadowToast.getTextOfLatestToast());

        // The menu: table, persons, cart "n / max", the total time (45 min, 151's first delivery time) and round 1, open at once.
        VeldaDexHost.waitFor(() -> VeldaDexHost.texts().contains("ronde 1"));
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().containsAll(java.util.Arrays.asList("Restaurant Centrum", "12", "3", "0 / 6")));
        android.widget.TextView timer = (android.widget.TextView) VeldaDexHost.controller.get().findViewById(R.id.GlobalTimer);
        // The timer counts down from 45 minutes, so by the time it is read it may already show
        // 0:44.
        VeldaDexHost.waitFor(() -> timer.getText().toString().matches("0:4[45]"));
        assertEquals("Geen vis", DatabaseManager.getSettingsAppValue(AllYouCanEat_Menu.DATA_TYPE, AllYouCanEat_Menu.GENERAL_COMMENT));
    }
}
