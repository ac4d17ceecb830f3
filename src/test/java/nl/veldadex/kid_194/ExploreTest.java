package nl.veldadex.kid_194;

import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import stubs.VeldaDexHost;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        VeldaDex app = Shop.startWithBranch("1234AB");
        System.out.println("A " + VeldaDexHost.texts() + " toast " + ShadowToast.getTextOfLatestToast() + " dialog " + ShadowDialog.getLatestDialog());
        System.out.println("sel " + DatabaseManager.SELECTSQLiteQuery("SELECT * FROM Settings_APP").getCount());
        Shop.tab(1);
        System.out.println("B " + VeldaDexHost.texts() + " toast " + ShadowToast.getTextOfLatestToast() + " tab " + app.getSupportActionBar().getSelectedNavigationIndex());
        App.click(Shop.row("Pizza"));
        System.out.println("C " + VeldaDexHost.texts() + " toast " + ShadowToast.getTextOfLatestToast());
        App.click(Shop.row("Salami"));
        System.out.println("D " + VeldaDexHost.texts() + " toast " + ShadowToast.getTextOfLatestToast());
        App.click(Shop.row("Margherita"));
        System.out.println("E " + VeldaDexHost.texts() + " toast " + ShadowToast.getTextOfLatestToast());
        Shop.tab(2);
        VeldaDexHost.waitFor(() -> true);
        Thread.sleep(1000);
        VeldaDexHost.waitFor(() -> true);
        System.out.println("F " + VeldaDexHost.texts() + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
