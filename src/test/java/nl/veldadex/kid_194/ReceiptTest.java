/*
 * Places an order as customer 257, with the branch's own name in the company field. It expects the
 * order to reach ReceiptPrinter and to be kept neither in the order history nor in the cart. The
 * lambda passed to start sets the customer id before the app starts.
 */
package nl.veldadex.kid_194;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.ReceiptPrinter;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    @Test
    public void orderForTheCompanysOwnBranchIsPrintedNotKeptInHistory() throws Exception {
        VeldaDex app = VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 257);
        App.chooseBranch("1234AB");
        App.addToCart("Pizza", "Salami");
        App.addToCart("Dranken", "Cola");
        App.openSummary();
        App.click(app.findViewById(R.id.SummaryButtonAddress));
        App.type(R.id.UserDetails_InputName, "Jan");
        App.type(R.id.UserDetails_InputCompanyName, "Restaurant Centrum");
        App.type(R.id.UserDetails_InputStreetName, "Dorpsstraat");
        App.type(R.id.UserDetails_InputStreetNumber, "1");
        App.type(R.id.UserDetails_InputZipCode, "1234AB");
        App.type(R.id.UserDetails_InputPlace, "Utrecht");
        App.type(R.id.UserDetails_InputTelephone, "0301234567");
        App.type(R.id.UserDetails_InputEmail, "keuken@example.nl");
        App.click(app.findViewById(R.id.UserDetails_SaveButton));
        App.click(App.withText("Plaats bestelling"));
        VeldaDexHost.waitFor(() -> !ReceiptPrinter.printed.isEmpty());
        assertEquals(Arrays.asList("bestelling 0: 1 x 2, 1 x 4"), ReceiptPrinter.printed);
        // The history table and the cart must both be empty once the receipt is printed.
        assertEquals(0, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM bestelhistorie").getCount());
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
    }
}
