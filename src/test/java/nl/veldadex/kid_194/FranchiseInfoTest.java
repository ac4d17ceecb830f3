/*
 * Walks customer 220's branch information and news screens. From the info list the test opens one
 * branch and checks its address block, opening days and hours. It checks that the terms, website
 * and call buttons each start an activity with the expected intent, read in order from the
 * Robolectric shadow of the app. It then opens that branch's news-and-actions screen and checks
 * the section order through the positions of texts on screen.
 */
package nl.veldadex.kid_194;

import android.content.Intent;
import android.widget.TextView;

import nl.veldadex.kid_194.Text.Text_Franchise_1_Info;
import nl.veldadex.kid_194.Text.Text_Franchise_1_NewsAndActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FranchiseInfoTest {

    /**
     * Reads the current text of a TextView, found by id on the current screen.
     */
    private static String text(int id) {
        return ((TextView) App.view(id)).getText().toString();
    }

    @Test
    public void theBranchPagesAndTheirNewsAndActions() throws Exception {
        VeldaDex app = VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 220);

        // Information: every branch, then one branch's page.
        App.click(App.view(R.id.InfoImage));
        assertTrue(App.screen() instanceof Franchise_1_InfoList);
        App.withText("Restaurant Noord");
        App.withText("Restaurant Zuid");
        App.click(App.withText("Restaurant Centrum"));
        assertTrue(App.screen() instanceof Franchise_1_BranchInfo);
        // The address block is built from the branch name, street, zip code, place and the two
        // codes passed last, in that argument order.
        assertEquals(Text_Franchise_1_Info.informationAddressZipCode("Restaurant Centrum", "Dorpsstraat 1", "1234AB", "Utrecht",
                "NL001234567B01", "12345678"), text(R.id.InformationContent));
        // Opening days are listed one per line, starting with the Dutch names "Maandag" and
        // "Dinsdag"; the times column lines up with them.
        assertTrue(text(R.id.OpeningTimesDays).startsWith("Maandag\nDinsdag"));
        // The first interval runs from 06:00 to 05:59, formatted by the same text helper the
        // screen uses.
        assertTrue(text(R.id.OpeningTimesTimes).startsWith(Text_Franchise_1_Info.franchiseOpeningTimesInterval("06:00", "05:59")));
        App.click(App.withText(Text_Franchise_1_Info.textTermsOfUse()));
        // getNextStartedActivity hands out started intents in order, so each button tap is
        // followed by reading exactly one intent.
        Intent terms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Helper.getTermsOfUseUrl(), terms.getDataString());
        App.click(App.withText("Onze website"));
        assertEquals("http://www.server-nl.example/centrum", shadowOf(app).getNextStartedActivity().getDataString());
        App.click(App.withText(Text_Franchise_1_Info.franchiseCallButton("0301234567")));
        Intent call = shadowOf(app).getNextStartedActivity();
        // The call button starts ACTION_CALL with the number as a tel: URI, not just a dialer
        // view.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0301234567", call.getDataString());
        App.click(App.view(R.id.HeaderBar_Back));
        // Two Back taps are needed: one from the branch page to the list and one from the list to
        // the home screen.
        App.click(App.view(R.id.HeaderBar_Back));
        assertTrue(App.screen() instanceof Franchise_1_Home_Branch_Choice);

        // News and actions of a branch.
        App.click(App.view(R.id.NewsImage));
        assertTrue(App.screen() instanceof Franchise_1_NewsAndActionsList);
        App.click(App.withText("Restaurant Centrum"));
        assertTrue(App.screen() instanceof Franchise_1_NewsAndActions);
        List<String> texts = VeldaDexHost.texts();
        int actions = texts.indexOf(Text_Franchise_1_NewsAndActions.titleTextDiscounts());
        int news = texts.indexOf(Text_Franchise_1_NewsAndActions.titleTextNews());
        // texts holds the screen's strings in on-screen order, so comparing indexOf values checks
        // the layout: discounts heading, discount, news heading, then the two news items. A
        // missing string gives -1 and breaks the chain, and the whole list is the failure message.
        assertTrue(texts.toString(), actions >= 0 && actions < texts.indexOf("2 euro korting vanaf 15 euro")
                && texts.indexOf("2 euro korting vanaf 15 euro") < news && news < texts.indexOf("Terras open")
                && texts.indexOf("Terras open") < texts.indexOf("Nieuwe kaart"));
    }
}
