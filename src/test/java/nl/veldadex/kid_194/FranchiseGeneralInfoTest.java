/*
 * Starts the app as customer 316, whose first start asks for the process to exit and then
 * restarts. It then follows the general-info web page and one branch's preparation times. A
 * SecurityManager installed only around the start records the System.exit status and throws, so
 * the test JVM keeps running. The test then checks the restart intent, the URL and web settings of
 * the CMS page, and the text built from the branch's take-away and delivery minutes. The CMS stub
 * is stopped at the end.
 */
package nl.veldadex.kid_194;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import nl.veldadex.kid_194.Text.Text_Franchise_1_Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FranchiseGeneralInfoTest {

    @Test
    public void customer316RestartsAfterItsFirstFillShowsItsGeneralInfoPageAndTheBranchTimes() throws Exception {
        // The phone ends the process where the app asks (System.exit): here the host only notes it.
        List<Integer> exits = new ArrayList<>();
        // checkPermission is overridden empty so that every other permission check passes; only
        // the exit check is changed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                // The status is recorded first, and the exception is what stops System.exit from
                // ending the test run.
                throw new SecurityException("the host notes the exit");
            }
        });
        VeldaDex app;
        try {
            app = VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 316);
        } finally {
            // Clearing the manager in finally means the override never outlives the start call,
            // whether start returns or throws.
            System.setSecurityManager(null);
        }
        // Exactly one exit is expected during start, with status 0.
        assertEquals(Arrays.asList(0), exits);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(VeldaDex.class.getName(), restart.getComponent().getClassName());
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK, which is tested by masking the
        // flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(App.screen() instanceof Franchise_1_Home_Branch_Choice);

        // The general information: the CMS's page for this customer and branch.
        App.click(App.view(R.id.NewsText));
        assertTrue(App.screen() instanceof Franchise_1_GeneralInfo);
        WebView page = (WebView) App.view(R.id.Main);
        // The page loads asynchronously, so the test polls for its title before reading the URL;
        // the URL is also the failure message on the next check.
        VeldaDexHost.waitFor(() -> "Algemene informatie".equals(page.getTitle()));
        assertTrue(page.getUrl(), page.getUrl().endsWith("/pos/appWebViews/franchiseGeneralInfo.php?customerID=316&branchID=1"));
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(page.getSettings().getBuiltInZoomControls());
        App.click(App.view(R.id.HeaderBar_Back));

        // A branch's page gives its take-away and delivery times.
        App.click(App.view(R.id.InfoText));
        App.click(App.withText("Restaurant Centrum"));
        // The expected text is the take-away sentence for 20 minutes and the delivery sentence for
        // 45 to 60 minutes, joined by a single space.
        assertEquals(Text_Franchise_1_Info.franchiseTakeawayTime(20) + " " + Text_Franchise_1_Info.franchiseDeliveryTime(45, 60),
                ((TextView) App.view(R.id.PrepareTime)).getText().toString());
        CmsServer.stop();
    }
}
