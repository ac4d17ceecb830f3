/*
 * Simulates a second launch with the CMS unreachable. The first activity is torn down, and the
 * private static start flag is set back by reflection. The new start stops the CmsServer stub
 * before it runs. The app must still finish starting, warn by toast that the database was not
 * updated, and show its three tabs over the two branches already stored.
 */
package nl.veldadex.kid_194;

import nl.veldadex.kid_194.Text.TextUnsorted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaterStartTest {

    @Test
    public void laterStartWithoutAnswerShowsTheTabsOverTheDataItHas() throws Exception {
        VeldaDexHost.start();
        VeldaDexHost.controller.pause().stop().destroy();
        // A new process: the app's start state is as new.
        Field firstAppStart = VeldaDex.class.getDeclaredField("_firstAppStart");
        firstAppStart.setAccessible(true);
        firstAppStart.set(null, true);
        VeldaDex app = VeldaDexHost.start(CmsServer::stop);
        assertEquals("FINISH_1", VeldaDexHost.updates.get(VeldaDexHost.updates.size() - 1));
        assertEquals(TextUnsorted.DatabaseDidntUpdate(), ShadowToast.getTextOfLatestToast());
        assertEquals(3, app.getSupportActionBar().getTabCount());
        assertEquals(2, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM vestigingen").getCount());
    }
}
