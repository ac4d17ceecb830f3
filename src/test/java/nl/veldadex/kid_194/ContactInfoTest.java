/*
 * Opens the Home info screen for two branches in turn, choosing each one in the zip-code check's
 * list, and checks its name, address, phone, opening hours and average times. For the first branch
 * it also checks the intents that the call, website and terms buttons start. For the second it
 * checks that take-away and delivery hours are listed apart when they differ.
 */
package nl.veldadex.kid_194;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest {

    @Test
    public void infoButtonShowsTheSelectedBranchAndStartsCallWebsiteAndTermsOfUse() throws Exception {
        VeldaDex app = VeldaDexHost.start();
        App.tap(App.withText("Nederlands"));
        _openFor("Restaurant Centrum");
        List<String> texts = VeldaDexHost.texts();
        assertEquals("Restaurant Centrum", texts.get(0));
        // startsWith leaves room for more text after the phone number.
        assertTrue(texts.get(1), texts.get(1).startsWith("Dorpsstraat 1\n1234AB Utrecht\nTel. 0301234567"));
        assertTrue(texts.toString(), texts.contains("Maandag\nDinsdag\nWoensdag\nDonderdag\nVrijdag\nZaterdag\nZondag"));
        assertTrue(texts.toString(), texts.contains("06:00 - 05:59\n06:00 - 05:59\n06:00 - 05:59\n06:00 - 05:59\n06:00 - 05:59\n06:00 - 05:59\n06:00 - 05:59"));
        assertTrue(texts.toString(), texts.contains("De gemiddelde afhaaltijd is 20 min.\nDe gemiddelde bezorgtijd is 45 min."));

        App.click(App.withText("Bel ons!"));
        // getNextStartedActivity gives the next intent the activity started, so each click is read
        // right after it is made.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:0301234567"), call.getData());
        App.click(App.withText("Onze website"));
        Intent website = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(Uri.parse("http://www.server-nl.example/centrum"), website.getData());
        App.click(App.withText("Algemene voorwaarden"));
        Intent terms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse(Helper.getTermsOfUseUrl()), terms.getData());

        // Noord opens for take-away later than for delivery: the two lists apart.
        app.onBackPressed();
        VeldaDexHost.waitFor(() -> true);
        _openFor("Restaurant Noord");
        texts = VeldaDexHost.texts();
        assertEquals("Restaurant Noord", texts.get(0));
        String week = "\n06:00 - 05:59\n06:00 - 05:59\n06:00 - 05:59\n06:00 - 05:59\n06:00 - 05:59\n06:00 - 05:59\n06:00 - 05:59";
        assertTrue(texts.toString(), texts.contains("bezorgen" + week));
        // replace changes only the opening times, since "05:59" never follows "06:00 -", so the
        // take-away list reads 07:00 - 05:59 on each day.
        assertTrue(texts.toString(), texts.contains("afhalen" + week.replace("06:00 -", "07:00 -")));
        assertTrue(texts.toString(), texts.contains("De gemiddelde afhaaltijd is 25 min.\nDe gemiddelde bezorgtijd is 50 min."));
    }

    /** Selects the branch in the zip-code check's list and opens the Home screen's info button. */
    private static void _openFor(String branch) throws Exception {
        App.tap(App.withText("Postcode check"));
        App.tap(App.withText(branch));
        // The info button is looked up in the window of the activity the host controller holds,
        // not through app.
        App.click(VeldaDexHost.controller.get().getWindow().getDecorView().findViewById(R.id.Home_BottomBar_ButtonInfo));
    }
}
