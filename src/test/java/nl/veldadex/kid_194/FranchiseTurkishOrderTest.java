package nl.veldadex.kid_194;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FranchiseTurkishOrderTest {

    @Test
    public void theTurkishJsonOrderGoesThroughAppV3AndReturnsToTheStart() throws Exception {
        VeldaDexHost.start(() -> {
            Helper.CUSTOMER_ID = 24;
            Helper.LANGUAGE = Helper.LANGUAGE_TURKISH;
        });
        App.click(App.view(R.id.TakeAway));
        App.click(App.view(R.id.SelectBranchName));
        App.click(((LinearLayout) App.view(R.id.BranchList)).getChildAt(1));
        App.click(App.view(R.id.TimeChoice));
        App.click(App.view(R.id.ToMenu));
        App.click(((LinearLayout) App.view(R.id.Menu_List)).findViewWithTag("4"));
        App.click(((LinearLayout) App.view(R.id.Menu_List)).findViewWithTag("5"));
        App.click(App.view(R.id.ShoppingCartOpen));
        App.click(App.view(R.id.Submit));
        App.type(R.id.Name, "Ayse");
        App.type(R.id.Email, "ayse@example.com");
        App.type(R.id.Telephone, "05321234567");
        App.click(App.view(R.id.ButtonGoToSummary));
        App.type(R.id.CommentField, "Kapida");
        App.click(App.view(R.id.PlaceOrder));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains("Bestelling 0 ontvangen"));
        CmsServer.Order order = CmsServer.orders.get(0);
        assertEquals("2", order.fields.get("bID"));
        assertEquals("2", order.fields.get("deliveryMethod"));
        assertEquals("cash_exact", order.fields.get("paymentMethodMain"));
        assertEquals("Kapida", order.fields.get("comment"));
        assertEquals(Arrays.asList("1 x 4", "1 x 5"), order.lines);
        assertEquals("ORDER_PLACED_1", VeldaDexHost.updates.get(VeldaDexHost.updates.size() - 1));
        App.tapInDialog("OK");
        assertTrue(App.screen() instanceof Franchise_1_Home_Branch_Choice);
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
    }
}
