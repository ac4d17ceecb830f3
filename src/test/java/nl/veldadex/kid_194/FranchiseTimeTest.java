/*
 * Checks the time choice for customer 220. A branch with no slot left keeps the user on the time
 * screen, while an open branch offers its slots in a dialog and keeps the one chosen. For the
 * first case the test writes an opening-hours row for location 3 into the local database. The row
 * is for today and closes five minutes from now, and a zip code that reaches that branch is then
 * entered.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import nl.veldadex.kid_194.Objects.ObjectTimeChoices;
import nl.veldadex.kid_194.Text.Text_Franchise_1_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FranchiseTimeTest {

    @Test
    public void aSlotIsChosenAndOnlyWithASlotTheMenuOpens() throws Exception {
        VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 220);

        // A branch that closes before its first slot is ready has no slot: "to menu" stays.
        Calendar closing = Calendar.getInstance();
        // The closing time is the current time plus five minutes, and the day number comes from
        // the same Calendar, so the row applies to today.
        closing.add(Calendar.MINUTE, 5);
        // %d takes Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday; %tR
        // formats the Calendar as HH:mm, and ":00" adds the seconds.
        DatabaseManager.INSERTSQLiteQuery(String.format("INSERT INTO vestigingOpeningstijden (vID, dagNummer, tijdOpen, tijdSluiten, orderInAdvanceInMinutes)"
                + " VALUES (3, %d, '00:00:00', '%tR:00', 0)", closing.get(Calendar.DAY_OF_WEEK), closing));
        ((EditText) App.view(R.id.InputZipCode)).setText("0050AA");
        App.click(App.view(R.id.TimeChoice));
        assertTrue(App.screen() instanceof Franchise_1_Time_Choice);
        // The time button shows the closed text instead of a slot.
        assertEquals(Text_Franchise_1_Home.timeChoiceClosed(), ((Button) App.view(R.id.SelectTime)).getText().toString());
        App.click(App.view(R.id.SelectTime));
        // Tapping the time button while the branch is closed opens no dialog at all, so
        // getLatestDialog stays null.
        assertEquals(null, ShadowDialog.getLatestDialog());
        App.click(App.view(R.id.ToMenu));
        assertTrue(App.screen() instanceof Franchise_1_Time_Choice);
        App.click(App.view(R.id.HeaderBar_Back));

        // An open branch: its slots are offered, the chosen one is kept.
        ((EditText) App.view(R.id.InputZipCode)).setText("1234AB");
        App.click(App.view(R.id.TimeChoice));
        String first = ((Button) App.view(R.id.SelectTime)).getText().toString();
        // With slots available, the button shows the first one as HH:mm, which is also the failure
        // message.
        assertTrue(first, first.matches("\\d\\d:\\d\\d"));
        App.click(App.view(R.id.SelectTime));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView slots = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
        shadowOf(slots).populateItems();
        // The dialog's first item is the slot already on the button; item 1 is taken as the new
        // choice.
        assertEquals(first, slots.getAdapter().getItem(0));
        String second = (String) slots.getAdapter().getItem(1);
        App.click(slots.getChildAt(1));
        App.click(dialog.findViewById(R.id.custom_alert_dialog_button_right));
        assertEquals(second, ((Button) App.view(R.id.SelectTime)).getText().toString());
        // The choice is stored in ObjectTimeChoices as well as shown, and with a slot set the menu
        // opens.
        assertEquals(second, ObjectTimeChoices.getTime());
        App.click(App.view(R.id.ToMenu));
        assertTrue(App.screen() instanceof Franchise_2_Menu);
    }
}
