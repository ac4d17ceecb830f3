/*
 * Checks the language choice screen that appears on first start. Picking a language rewrites the
 * home texts and the tab names and stores the choice in Settings_APP. The test then reopens the
 * screen from the bottom-bar button, now in English, and switches back to Dutch to repeat the same
 * round trip.
 */
package nl.veldadex.kid_194;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LanguagesChoiceTest {

    @Test
    public void languageChoiceOpensOnTheFirstHomeScreenAndTheChosenLanguageChangesTheTexts() throws Exception {
        VeldaDexHost.start();
        assertEquals(Arrays.asList("Nederlands", "English", "Taalkeuze", "Home", "Menu", "Winkelwagen"), VeldaDexHost.texts());
        App.tap(App.withText("English"));
        // The zip-code button's text comes from LanguagesText, the others and the tab names are built in.
        assertEquals(Arrays.asList("My orders", "News and discounts", "Check your zip code", "Home", "Menu", "Shopping cart"), VeldaDexHost.texts());
        // Exactly one LanguagesText settings row must hold the code that was just chosen.
        assertEquals(1, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM Settings_APP WHERE type_1 = 'LanguagesText' AND type_2 = 'language' AND value_1 = 'en'").getCount());

        // The bottom-bar language button is found through the activity window's decor view.
        App.click(VeldaDexHost.controller.get().getWindow().getDecorView().findViewById(R.id.Home_BottomBar_LanguageButton));
        assertEquals(Arrays.asList("Nederlands", "English", "Language choice", "Home", "Menu", "Shopping cart"), VeldaDexHost.texts());
        App.tap(App.withText("Nederlands"));
        assertEquals(Arrays.asList("Mijn bestellingen", "Nieuws en aanbiedingen", "Postcode check", "Home", "Menu", "Winkelwagen"), VeldaDexHost.texts());
        assertEquals(1, DatabaseManager.SELECTSQLiteQuery("SELECT * FROM Settings_APP WHERE type_1 = 'LanguagesText' AND type_2 = 'language' AND value_1 = 'nl'").getCount());
    }
}
