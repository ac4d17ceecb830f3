/*
 * Starts the app for the first time and checks the first database update. The update screen shows
 * a message while it runs, and the host records START then FINISH_0. The branch table ends up with
 * two rows, and three tabs appear with Home selected.
 */
package nl.veldadex.kid_194;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Test
    public void firstStartShowsTheUpdateScreenSyncsAndShowsTheTabs() throws Exception {
        String[] message = new String[1];
        // The hook idles the main looper and reads the message from the fragment then in the
        // content frame. A one-element array lets the lambda hand the text out.
        VeldaDex app = VeldaDexHost.start(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = VeldaDexHost.controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            message[0] = ((TextView) shown.getView().findViewById(R.id.DatabaseUpdate_Message)).getText().toString();
        });
        assertTrue(message[0], message[0].length() > 0);
        assertEquals("START", VeldaDexHost.updates.get(0));
        assertEquals("FINISH_0", VeldaDexHost.updates.get(1));
        assertEquals(2, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM vestigingen").getCount());
        // The tab checks run after start returns, so they see the state once the update has
        // finished.
        assertEquals(3, app.getSupportActionBar().getTabCount());
        assertEquals(0, app.getSupportActionBar().getSelectedNavigationIndex());
        assertEquals("Home", app.getSupportActionBar().getTabAt(0).getText());
        assertEquals("Menu", app.getSupportActionBar().getTabAt(1).getText());
        assertEquals("Winkelwagen", app.getSupportActionBar().getTabAt(2).getText());
        assertEquals(Arrays.asList("Nederlands", "English", "Taalkeuze", "Home", "Menu", "Winkelwagen"), VeldaDexHost.texts());
    }
}
