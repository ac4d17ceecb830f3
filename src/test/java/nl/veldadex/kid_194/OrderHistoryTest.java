/*
 * Places one order, then checks the 'my orders' history screen. The screen lists each product with
 * its supplements, count and price. 'Zet in winkelwagen' copies the order back into the cart and
 * opens the cart tab. After a different branch is chosen by zip, the same button offers to delete
 * the order instead, and the delete button removes it. All steps share one app and one database,
 * so each later part depends on the order placed first.
 */
package nl.veldadex.kid_194;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Test
    public void historyListsPastOrdersPutsThemInTheCartAndDeletesThem() throws Exception {
        VeldaDex app = VeldaDexHost.start();
        App.chooseBranch("1234AB");
        App.addToCart("Dranken", "Cola");
        // Navigation index 1 is the menu tab, and the wait lets the tab switch settle before the
        // tap.
        app.getSupportActionBar().setSelectedNavigationItem(1);
        VeldaDexHost.waitFor(() -> true);
        App.tap("Pizza");
        App.tap("Margherita");
        App.click(App.withText("OK"));
        App.openSummary();
        App.saveDetails("Jan", "Dorpsstraat", "5", "1234AB", "Utrecht", "0612345678", "jan@example.nl");
        App.click(App.withText("Plaats bestelling"));
        VeldaDexHost.waitFor(() -> App.dialogTexts().contains("Succes"));
        app.getSupportActionBar().setSelectedNavigationItem(0);
        VeldaDexHost.waitFor(() -> true);
        App.click(App.withText("Mijn bestellingen"));
        VeldaDexHost.waitFor(() -> VeldaDexHost.texts().contains("Zet in winkelwagen"));
        List<String> shown = VeldaDexHost.texts();
        // The slice runs from the first product to the button, so the header texts around it do
        // not matter.
        assertEquals(Arrays.asList("Cola", "1x", "€ 2.00", "Margherita", "- Knoflooksaus", "1x", "€ 9.00", "Zet in winkelwagen"),
                shown.subList(shown.indexOf("Cola"), shown.indexOf("Zet in winkelwagen") + 1));
        App.click(App.withText("Zet in winkelwagen"));
        // Index 2 is the cart tab.
        assertEquals(2, app.getSupportActionBar().getSelectedNavigationIndex());
        DBResult cart = DatabaseManager.SELECTSQLiteQuery("SELECT code, aantal FROM winkelwagen ORDER BY ID");
        // There are three cart rows: Cola with code 4, Margherita with code 1, and its supplement
        // as a row of its own with code S1, in the order they were first added.
        assertEquals(3, cart.getCount());
        assertEquals("4", cart.getResult(0, "code"));
        assertEquals("1", cart.getResult(1, "code"));
        assertEquals("S1", cart.getResult(2, "code"));
        // Another branch chosen (which empties the cart): the order can't go into the cart, deleting it is offered.
        app.getSupportActionBar().setSelectedNavigationItem(0);
        VeldaDexHost.waitFor(() -> true);
        app.onBackPressed();
        VeldaDexHost.waitFor(() -> true);
        App.click(App.withText("Postcode check"));
        App.type(R.id.ZipCodeCheck_InputSearch, "5611AA");
        App.click(App.withText("Controleer"));
        App.click(App.withText("Mijn bestellingen"));
        VeldaDexHost.waitFor(() -> VeldaDexHost.texts().contains("Zet in winkelwagen"));
        App.click(App.withText("Zet in winkelwagen"));
        assertEquals(Arrays.asList("Historie wissen", "De gekozen bestelling is niet meer geldig. Wilt u de bestelling verwijderen?", "Nee", "Ja"),
                App.dialogTexts());
        App.tapInDialog("Nee");
        // Declining leaves both the cart, already emptied by the branch change, and the three
        // history rows as they were.
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
        assertEquals(3, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM bestelhistorie").getCount());
        // The delete button removes the order.
        App.click(app.findViewById(R.id.History_Order_Delete));
        App.tapInDialog("Ja");
        assertEquals(0, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM bestelhistorie").getCount());
        assertFalse(VeldaDexHost.texts().contains("Zet in winkelwagen"));
    }
}
