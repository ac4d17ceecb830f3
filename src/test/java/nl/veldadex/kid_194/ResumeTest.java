/*
 * Pausing and resuming the running app must run a sync that brings no new data.
 */
package nl.veldadex.kid_194;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    @Test
    public void resumeGetsNoUpdateAndKeepsTheData() throws Exception {
        VeldaDexHost.start();
        CmsServer.requests.clear();
        VeldaDexHost.controller.pause().resume();
        // CmsServer.sync answers result 0, with no queries, when the posted timestamp is not older
        // than the data's version, so the article table keeps its six rows.
        VeldaDexHost.waitFor(() -> VeldaDexHost.updates.size() == 3);
        assertEquals("FINISH_0", VeldaDexHost.updates.get(2));
        assertTrue(CmsServer.requests.get(0), CmsServer.requests.get(0).contains("timestamp=2026-12-01+00%3A00%3A00"));
        assertEquals(6, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM artikelen").getCount());
    }
}
