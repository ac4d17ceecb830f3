/*
 * Checks the news and discounts screen for each branch. After a branch is chosen through the
 * postcode check, the screen lists that branch's discount with its conditions and validity, then
 * the news items, newest first. Going back and choosing Noord shows the discount header with
 * nothing under it and only the news meant for all branches.
 */
package nl.veldadex.kid_194;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsAndActionsTest {

    @Test
    public void newsButtonShowsTheBranchsActiveDiscountsAndItsNewsNewestFirst() throws Exception {
        VeldaDex app = VeldaDexHost.start();
        App.tap(App.withText("Nederlands"));
        App.tap(App.withText("Postcode check"));
        App.tap(App.withText("Restaurant Centrum"));
        App.tap(App.withText("Nieuws en aanbiedingen"));
        assertEquals(Arrays.asList("Aanbiedingen", "2 euro korting vanaf 15 euro", "Bij een bestelling van 15 euro of meer.",
                "Geldig bij afhalen en bezorgen.", "Geldig vanaf 00:00 tot 23:59.",
                "Nieuws", "Terras open", "2026-11-20, 09:30", "Het terras van Centrum is weer open.",
                "Nieuwe kaart", "2026-11-01, 12:00", "Vanaf nu ook calzone.",
                "Nieuws en aanbiedingen", "Home", "Menu", "Winkelwagen"), VeldaDexHost.texts());

        // Noord has no discount and only the news for all branches.
        app.onBackPressed();
        // The wait on a condition that is already true is a settle step between the back press and
        // the next tap.
        VeldaDexHost.waitFor(() -> true);
        App.tap(App.withText("Postcode check"));
        App.tap(App.withText("Restaurant Noord"));
        App.tap(App.withText("Nieuws en aanbiedingen"));
        // 'Aanbiedingen' is followed directly by 'Nieuws', so the discount header stays even when
        // the branch has no discount.
        assertEquals(Arrays.asList("Aanbiedingen", "Nieuws", "Nieuwe kaart", "2026-11-01, 12:00", "Vanaf nu ook calzone.",
                "Nieuws en aanbiedingen", "Home", "Menu", "Winkelwagen"), VeldaDexHost.texts());
    }
}
