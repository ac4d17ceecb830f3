/*
 * Drives a franchise order end to end on one app instance. The areas setup from
 * FranchiseTurkishAreasTest leaves a cart with three Salami. The test then adds one more menu
 * item, fills the customer form, picks a payment method that has a cost and places the order. It
 * checks what the CmsServer stub received and that the app starts over. The steps must follow the
 * screen order, since each click needs the view that the previous step opened.
 */
package nl.veldadex.kid_194;

import android.widget.LinearLayout;

import nl.veldadex.kid_194.Text.Text_Franchise_3_Summary;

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
    public void theTurkishJsonOrderByAreasWithAPaymentCostGoesThroughAppV3AndReturnsToTheStart() throws Exception {
        FranchiseTurkishAreasTest.modaWithThreeSalami();
        // Menu rows carry a tag, and the row tagged 5 comes back in the order as the line '1 x 5',
        // next to the three Salami as '3 x 2'.
        App.click(((LinearLayout) App.view(R.id.Menu_List)).findViewWithTag("5"));
        App.click(App.view(R.id.ShoppingCartOpen));
        App.click(App.view(R.id.Submit));
        App.type(R.id.Name, "Ayse");
        App.type(R.id.LastName, "Yilmaz");
        App.type(R.id.Email, "ayse@example.com");
        App.type(R.id.Telephone, "05321234567");
        App.type(R.id.StreetName, "Bahariye Caddesi 5");
        App.click(App.view(R.id.AddressType));
        App.tapInDialog("Ev");
        App.tapInDialog("OK");
        App.click(App.view(R.id.ButtonGoToSummary));
        // A payment method with a fixed cost: shown with it, sent as its code.
        App.click(App.view(R.id.PaymentChoiceButton));
        App.tapInDialog("Pinnen  + " + Text_Franchise_3_Summary.priceWithCurrency(0.25));
        App.tapInDialog("OK");
        App.type(R.id.CommentField, "Kapida");
        App.click(App.view(R.id.PlaceOrder));
        // Waits for the confirmation dialog before reading CmsServer.orders, so the read at index
        // 0 below sees the order that was just posted.
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains("Bestelling 0 ontvangen"));
        CmsServer.Order order = CmsServer.orders.get(0);
        assertEquals("1", order.fields.get("bID"));
        assertEquals("1", order.fields.get("deliveryMethod"));
        assertEquals("pinnen", order.fields.get("paymentMethodMain"));
        assertEquals(Arrays.asList("Istanbul", "Kadikoy", "Moda"), Arrays.asList(order.fields.get("userAddressArea1"),
                order.fields.get("userAddressArea2"), order.fields.get("userAddresArea3")));
        assertEquals("Kapida", order.fields.get("comment"));
        assertEquals(Arrays.asList("3 x 2", "1 x 5"), order.lines);
        // The placed-order event must be the last host update, so no other update may follow the
        // order.
        assertEquals("ORDER_PLACED_1", VeldaDexHost.updates.get(VeldaDexHost.updates.size() - 1));
        // Confirming the dialog returns to the branch choice screen, and the cart count of zero
        // shows that placing the order cleared the stored cart.
        App.tapInDialog("OK");
        assertTrue(App.screen() instanceof Franchise_1_Home_Branch_Choice);
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
    }
}
