package nl.veldadex.kid_194;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.CmsServer;
import stubs.PaymentProvider;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderPlacedNL149Test {

    /**
     * Text of an EditText on the current activity.
     */
    private static String text(int id) {
        return ((EditText) VeldaDexHost.controller.get().findViewById(id)).getText().toString();
    }

    /**
     * Text of the discount value on the cart screen: an amount, or "GEEN" without a code.
     */
    private static String discount() {
        return ((TextView) VeldaDexHost.controller.get().findViewById(R.id.DiscountValue)).getText().toString();
    }

    /** From the start with the zip shown: as soon as possible, a Salami and a Cola, the cart. */
    static void cartWithSalamiAndCola(VeldaDex app) throws InterruptedException {
        // Checks the zip already typed in the zip field.
        App.click(App.withText("Controleer"));
        App.click(app.findViewById(R.id.NL149_1_2_Button_ASAP));
        App.tap("Salami");
        App.tap("Cola");
        App.click(app.findViewById(R.id.ShoppingCartImage));
    }

    /** From the cart: the details. */
    static void details(VeldaDex app) throws InterruptedException {
        // Submit leads from the cart to the first summary screen.
        App.click(app.findViewById(R.id.Submit));
        assertTrue(App.screen() instanceof SummaryView1_NL149);
    }

    /** On the details: Jan Jansen, Dorpsstraat 12 in Utrecht, with phone and email. */
    static void janJansenInUtrecht() {
        App.type(R.id.FirstName, "Jan");
        App.type(R.id.LastName, "Jansen");
        App.type(R.id.Telephone, "0612345678");
        App.type(R.id.Email, "jan@example.nl");
        App.type(R.id.StreetName, "Dorpsstraat");
        App.type(R.id.StreetNumber, "12");
        App.type(R.id.Place, "Utrecht");
    }

    @Test
    public void newOrderStartsOverWithAnEmptyCartKeepingDetailsOnlyWhenSavedAndBranchesOpensTheList() throws Exception {
        VeldaDex app = VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 149);
        App.type(R.id.NL149_1_1_Input_ZipCode, "1234AB");
        cartWithSalamiAndCola(app);
        // A discount code, with a second Salami to stay over the minimum.
        CartNL149Test.line("Salami", R.id.Plus);
        CartNL149Test.discount(app, "SHABU5");
        // The SHABU5 code takes € 5.00 off.
        assertEquals("€ 5.00", discount());
        details(app);
        janJansenInUtrecht();
        // This turns on saving the details; the second click, further on, turns it off again.
        App.click(app.findViewById(R.id.UserSettings));
        App.click(app.findViewById(R.id.SummaryButtonPlaceOrder));

        // Paid online (iDEAL): the order is placed; "new order" goes back to the start with the cart empty, details kept.
        App.click(app.findViewById(R.id.PaymentChoiceButton));
        App.tapInDialog("iDEAL");
        App.tapInDialog("OK");
        App.click(app.findViewById(R.id.PlaceOrder));
        WebView page = (WebView) app.findViewById(R.id.WebViewIdeal);
        VeldaDexHost.waitFor(() -> "Bank".equals(page.getTitle()));
        // Marked paid before the return URL loads, so the provider reports the order as paid.
        PaymentProvider.markPaid(CmsServer.orders.get(0));
        page.loadUrl(PaymentProvider.returnUrl(CmsServer.orders.get(0)));
        VeldaDexHost.waitFor(() -> App.screen() instanceof OrderPlaced_NL149);
        App.click(app.findViewById(R.id.NewOrder));
        assertTrue(App.screen() instanceof HomeTab);
        assertEquals(0, DatabaseManager.getWinkelwagenContent().getCount());
        // The zip stays filled in on the start screen.
        assertEquals("1234AB", text(R.id.NL149_1_1_Input_ZipCode));
        // The code went to the CMS with the first order.
        assertEquals("SHABU5", CmsServer.orders.get(0).fields.get("discount"));

        // The next order: no discount code (it went with the first cart); the details come back; without "save details" they are gone after it.
        cartWithSalamiAndCola(app);
        // The code went with the first cart, so the new cart shows "GEEN".
        assertEquals("GEEN", discount());
        details(app);
        // The details return because saving was on for the first order.
        assertEquals(Arrays.asList("Jan", "Jansen", "Dorpsstraat", "Utrecht"),
                Arrays.asList(text(R.id.FirstName), text(R.id.LastName), text(R.id.StreetName), text(R.id.Place)));
        App.click(app.findViewById(R.id.UserSettings));
        // The click turned saving off.
        assertFalse(DatabaseManager.isSummaryViewSaveUserSettings());
        App.click(app.findViewById(R.id.SummaryButtonPlaceOrder));
        App.click(app.findViewById(R.id.PaymentChoiceButton));
        App.tapInDialog("Contant");
        App.tapInDialog("OK");
        App.click(app.findViewById(R.id.PlaceOrder));
        VeldaDexHost.waitFor(() -> App.screen() instanceof OrderPlaced_NL149);
        assertEquals("contant", CmsServer.orders.get(1).fields.get("betaalwijze"));
        // Without a code the CMS gets an empty discount field, not "GEEN".
        assertEquals("", CmsServer.orders.get(1).fields.get("discount"));
        // With saving off, the stored details are gone after the order.
        assertEquals(0, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM gebruikergegevens").getCount());

        // "Branches": the branch list, over the start.
        App.click(app.findViewById(R.id.BranchesList));
        assertTrue(App.screen() instanceof ContactInfo);
        // ContactInfo lists the branches by their full names.
        assertEquals(Arrays.asList("Terug", "Example Eatery Restaurant Centrum b.v.", "Example Eatery Restaurant Noord b.v."), VeldaDexHost.texts());
        App.click(app.findViewById(R.id.HeaderBar_Back));
        assertTrue(App.screen() instanceof HomeTab);
    }
}
