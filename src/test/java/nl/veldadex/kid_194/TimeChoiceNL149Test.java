/*
 * Runs customer 149's time choice. With delivery, choosing as soon as possible leads to the menu
 * with no wait and no slot. With take-away, pick() chooses a day and a quarter-hour slot, and the
 * test checks the chosen day offset and slot in HomeTabTimeNL149's static fields.
 */
package nl.veldadex.kid_194;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import nl.veldadex.kid_194.Controllers.SummaryController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeChoiceNL149Test {

    /** The choices of the shown picker dialog; picks the given one (if any) and confirms. */
    private static List<String> pick(String choice) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            choices.add((String) list.getAdapter().getItem(i));
            if (choices.get(i).equals(choice)) {
                // getView builds a fresh row outside the list. The click therefore reaches only a
                // listener set on the row view itself, never the ListView's item-click handling.
                App.click(list.getAdapter().getView(i, null, list));
            }
        }
        // The right button is pressed even when no row matched the choice.
        App.click(dialog.findViewById(R.id.custom_alert_dialog_button_right));
        return choices;
    }

    @Test
    public void asSoonAsPossibleOrADayAndASlotInsideTheOpeningHours() throws Exception {
        VeldaDex app = VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 149);

        // Delivery (the branch delivers around the clock): as soon as possible.
        ((EditText) app.findViewById(R.id.NL149_1_1_Input_ZipCode)).setText("1234AB");
        App.click(App.withText("Controleer"));
        assertEquals("Vandaag", ((TextView) app.findViewById(R.id.DayChoice)).getText().toString());
        App.click(app.findViewById(R.id.NL149_1_2_Button_ASAP));
        assertTrue(App.screen() instanceof MenuTabNL149);
        assertEquals(0, HomeTabTimeNL149.daysWait);
        assertEquals("", HomeTabTimeNL149.timeChoice);

        // Take-away (11:00 to 22:00): the day after tomorrow, then a quarter inside those hours.
        App.click(app.findViewById(R.id.HeaderBar_Back));
        App.click(app.findViewById(R.id.HeaderBar_Back));
        App.click(App.withText("Afhalen"));
        App.click(App.withText("Controleer"));
        assertTrue(SummaryController._deliveryMethodIsTakeAway);
        App.click(app.findViewById(R.id.DayChoice));
        assertEquals(List.of("Vandaag", "Morgen", "Overmorgen"), pick("Overmorgen"));
        assertEquals("Overmorgen", ((TextView) app.findViewById(R.id.DayChoice)).getText().toString());
        // Once the day is picked, the slot shows the first quarter of the take-away hours.
        assertEquals("11:00 - 11:15", ((TextView) app.findViewById(R.id.TimeChoice)).getText().toString());
        App.click(app.findViewById(R.id.TimeChoice));
        List<String> slots = pick("12:30 - 12:45");
        // 11:00 to 22:00 in quarters gives 11 × 4 = 44 slots, at indexes 0 to 43.
        assertEquals(44, slots.size());
        assertEquals("21:45 - 22:00", slots.get(43));
        assertEquals("12:30 - 12:45", ((Button) app.findViewById(R.id.TimeChoice)).getText().toString());
        App.click(app.findViewById(R.id.ToMenu));
        assertTrue(App.screen() instanceof MenuTabNL149);
        // Overmorgen, the third day entry, is stored as a wait of 2 days, while the
        // as-soon-as-possible choice earlier stored 0 and an empty slot.
        assertEquals(2, HomeTabTimeNL149.daysWait);
        assertEquals("12:30 - 12:45", HomeTabTimeNL149.timeChoice);
    }
}
