package nl.veldadex.kid_194;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.veldadex.kid_194.Text.TextUnsorted;

import java.util.Arrays;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CashOrderTest {

    @Test
    public void cashOrderReachesTheCmsAndGoesIntoTheHistory() throws Exception {
        VeldaDex app = VeldaDexHost.start();
        App.tap("Nederlands");
        App.click(App.withText("Postcode check"));
        App.type(R.id.ZipCodeCheck_InputSearch, "1234AB");
        App.click(App.withText("Controleer"));
        app.getSupportActionBar().setSelectedNavigationItem(1);
        VeldaDexHost.waitFor(() -> true);
        App.tap("Dranken");
        App.tap("Cola");
        app.onBackPressed();
        VeldaDexHost.waitFor(() -> true);
        App.tap("Pizza");
        App.tap("Salami");
        app.getSupportActionBar().setSelectedNavigationItem(2);
        VeldaDexHost.waitFor(() -> true);
        App.click(App.withText("BESTELLEN"));
        App.click(App.withText("Vul uw adres in a.u.b."));
        App.type(R.id.UserDetails_InputName, "Jan");
        App.type(R.id.UserDetails_InputStreetName, "Dorpsstraat");
        App.type(R.id.UserDetails_InputStreetNumber, "5");
        App.type(R.id.UserDetails_InputZipCode, "1234AB");
        App.type(R.id.UserDetails_InputPlace, "Utrecht");
        App.type(R.id.UserDetails_InputTelephone, "0612345678");
        App.type(R.id.UserDetails_InputEmail, "jan@example.nl");
        App.click(app.findViewById(R.id.UserDetails_SaveButton));
        App.click(App.withText("Plaats bestelling"));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains("Succes"));
        CmsServer.Order order = CmsServer.orders.get(0);
        assertEquals("1", order.branch);
        assertEquals(Arrays.asList("1 x 4", "1 x 2"), order.lines);
        assertEquals("contant", order.fields.get("betaalwijze"));
        assertEquals("bezorgen", order.fields.get("bezorgwijze"));
        assertEquals(Arrays.asList("Succes", TextUnsorted.SummaryOrderPlaced(), "OK"), App.dialogTexts());
        DBResult history = DatabaseManager.SELECTSQLiteQuery("SELECT ID, code, aantal FROM bestelhistorie ORDER BY code");
        assertEquals(2, history.getCount());
        assertEquals("2", history.getResult(0, "code"));
        assertEquals("4", history.getResult(1, "code"));
        assertEquals("1", DatabaseManager.SELECTSQLiteQuery("SELECT value_1 FROM Settings_APP WHERE type_1 = 'HistoryOrderBranchID' AND type_2 = '"
                + history.getResult(0, "ID") + "'").getResult(0, 0));
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
    }
}
