package nl.veldadex.kid_194;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import nl.veldadex.kid_194.Text.Text_AllYouCanEat_Admin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AllYouCanEatKeyboardTest {

    @Test
    public void theOverlayPassesTheKeyboardsBottomRowToTheStaffScreen() throws Exception {
        AllYouCanEatStaff.start();
        AllYouCanEatStaff.openAdmin();
        App.click(App.withText("Restaurant Centrum"));
        AllYouCanEatStaff.type(R.id.TableNumber, "4");

        // The comment field has the focus: ",", space and "." of the keyboard's bottom row lie under the overlay.
        AllYouCanEatStaff.type(R.id.CommentGeneral, "Geen vis");
        // These x positions at y 930 are the ",", space and "." keys. The test depends on where
        // the keyboard's bottom row lies under the overlay.
        tapOverlay(80, 930);
        tapOverlay(300, 930);
        ((EditText) VeldaDexHost.controller.get().findViewById(R.id.CommentGeneral)).append("graag");
        tapOverlay(520, 930);
        assertEquals("Geen vis, graag.", text(R.id.CommentGeneral));

        // The person count has it: the numeric keyboard's "0" reaches it, and the comment gets no space.
        AllYouCanEatStaff.type(R.id.PersonCount, "1");
        // On the numeric keyboard x 350 is "0", so "1" becomes "10". Because focus moved, the
        // comment field gets no space.
        tapOverlay(350, 930);
        assertEquals("10", text(R.id.PersonCount));
        assertEquals("Geen vis, graag.", text(R.id.CommentGeneral));

        App.click(App.withText(Text_AllYouCanEat_Admin.backToMenu()));
        assertTrue(VeldaDexHost.texts().toString(), VeldaDexHost.texts().contains("10"));
        assertEquals("Geen vis, graag.", DatabaseManager.getSettingsAppValue(AllYouCanEat_Menu.DATA_TYPE, AllYouCanEat_Menu.GENERAL_COMMENT));
    }

    /** A tap on the screen where VeldaDex's overlay bars (the app's own windows over the system bars) catch it. */
    private static void tapOverlay(float x, float y) throws InterruptedException {
        Object windowManager = VeldaDexHost.controller.get().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        View bar = null;
        // If several overlay views exist, the last one listed is used.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof VeldaDex.CustomViewGroup) {
                bar = view;
            }
        }
        // If no overlay view was found, bar stays null and this call throws a
        // NullPointerException. Only a down event is sent; no up event follows.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        VeldaDexHost.waitFor(() -> true);
    }

    private static String text(int field) {
        return ((EditText) VeldaDexHost.controller.get().findViewById(field)).getText().toString();
    }
}
