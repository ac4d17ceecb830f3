package nl.veldadex.kid_194;

import android.view.View;
import android.widget.EditText;

import nl.veldadex.kid_194.Text.Text_AllYouCanEat_Admin;

import stubs.VeldaDexHost;

/** Staff's part of the all-you-can-eat tablet (customer 151): start the app as such a build and set a table. */
public class AllYouCanEatStaff {

    /** Starts the app as customer 151's build. */
    public static VeldaDex start() throws Exception {
        // The customer id is set in the callback passed to the host, not after start returns.
        return VeldaDexHost.start(() -> Helper.CUSTOMER_ID = 151);
    }

    /** Opens the staff screen from the menu: a long press, then a tap on the logo. */
    public static void openAdmin() throws InterruptedException {
        View logo = VeldaDexHost.controller.get().findViewById(R.id.Logo);
        // The long press comes first, then the tap.
        logo.performLongClick();
        App.click(logo);
    }

    /** Fills in the staff screen and hands the tablet to the guests. */
    public static void setTable(String menu, String persons, String table, String comment) throws InterruptedException {
        openAdmin();
        App.click(App.withText(menu));
        type(R.id.PersonCount, persons);
        type(R.id.TableNumber, table);
        // An empty comment replaces any comment from an earlier table.
        type(R.id.CommentGeneral, comment);
        App.click(App.withText(Text_AllYouCanEat_Admin.backToMenu()));
    }

    public static void type(int field, String text) {
        EditText editText = (EditText) VeldaDexHost.controller.get().findViewById(field);
        // Focus is set first because the keyboard overlay sends its keys to the focused field.
        editText.requestFocus();
        editText.setText(text);
    }
}
