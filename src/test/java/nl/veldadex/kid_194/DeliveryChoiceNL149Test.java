/*
 * Tests the first home screen for customer 149. A typed zip code decides delivery: an unserved one
 * raises an alert, and a served one selects that branch and opens the time screen. Take-away
 * instead lets the user pick a branch from a list. The test then follows the info icon to each
 * branch's page, with its call and website intents. A default uncaught-exception handler gathers
 * crashes from every thread so the last assert can prove none occurred, including late ones after
 * the pages have closed.
 */
package nl.veldadex.kid_194;

import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryChoiceNL149Test {

    @Test
    public void deliveryByZipCodeOrTakeAwayFromAPickedBranchAndTheBranchPages() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Set before the app starts so exceptions from background threads, not only the test
        // thread, land in crashes.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // The customer id is set inside the start callback so the app builds the customer-149
        // screens from the start.
        VeldaDex app = VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 149);
        EditText zipCode = (EditText) app.findViewById(R.id.NL149_1_1_Input_ZipCode);

        // Delivery: a zip that no branch serves gives its message, one that a branch serves goes on to the time choice.
        zipCode.setText("7000 AA");
        App.click(App.withText("Controleer"));
        // The served-zip check rejects "7000 AA" with an alert and stays on HomeTab.
        assertEquals("Wij bezorgen niet op deze postcode.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(App.screen() instanceof HomeTab);
        zipCode.setText("5611 ab");
        App.click(App.withText("Controleer"));
        assertTrue(App.screen() instanceof HomeTabTimeNL149);
        assertEquals(2, ObjectLocation.getSelectedLocationId());
        // The zip is stored uppercased with its space removed: "5611 ab" becomes "5611AB".
        assertEquals("5611AB", DatabaseManager.SELECTSQLiteQuery("SELECT postcode FROM gebruikergegevens").getResult(0, 0));

        // Take-away: the branch picked in the zip-code check.
        App.click(app.findViewById(R.id.HeaderBar_Back));
        assertTrue(App.screen() instanceof HomeTab);
        App.click(App.withText("Afhalen"));
        // Tapping the shown branch opens the branch list, and tapping Centrum there confirms the
        // choice in an alert.
        App.click(App.withText("Restaurant Noord"));
        App.tap(App.withText("Restaurant Centrum"));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Restaurant Centrum"));
        assertTrue(App.screen() instanceof HomeTab);
        // Take-away now selects branch 1 (Centrum), where the delivery zip had selected 2.
        assertEquals(1, ObjectLocation.getSelectedLocationId());
        App.click(App.withText("Controleer"));
        assertTrue(App.screen() instanceof HomeTabTimeNL149);
        assertTrue(SummaryController._deliveryMethodIsTakeAway);

        // The info icon: the branch list, a branch's page, its call and its website.
        App.click(app.findViewById(R.id.HeaderBar_Back));
        App.click(app.findViewById(R.id.NL149_1_1_InfoImage));
        App.tap(App.withText("Example Eatery Restaurant Noord b.v."));
        assertTrue(App.screen() instanceof ContactInfoNL149Single);
        // The branch page shows exactly these texts in this order: back label, name, address,
        // phone, day names and opening hours.
        assertEquals(Arrays.asList("Terug", "Shabu To Go Restaurant Noord b.v.", "Kerkweg 9\n5611AA Eindhoven", "0401234567",
                "Maandag:\nDinsdag:\nWoensdag:\nDonderdag:\nVrijdag:\nZaterdag:\nZondag:",
                "00:00 - 23:59\n00:00 - 23:59\n00:00 - 23:59\n00:00 - 23:59\n00:00 - 23:59\n00:00 - 23:59\n00:00 - 23:59"),
                VeldaDexHost.texts());
        App.tap(App.withText("0401234567"));
        // getNextStartedActivity hands back the intent the phone-number tap started, so the call
        // is checked without dialing.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0401234567", call.getDataString());
        App.click(app.findViewById(R.id.HeaderBar_Back));
        App.tap(App.withText("Example Eatery Restaurant Centrum b.v."));
        App.tap(App.withText("Onze website"));
        Intent website = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://www.server-nl.example/centrum", website.getDataString());
        // Noord's page, left before its map's delay ran out, loads no map and doesn't crash.
        Thread.sleep(600);
        // Compared with an empty list so a failure prints the collected crashes.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
