package nl.veldadex.kid_194;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import nl.veldadex.kid_194.Text.TextShoppingCart;

import stubs.VeldaDexHost;

import static org.junit.Assert.fail;

/** Drives the app's screen, started by its host (stubs.VeldaDexHost). */
public class App {

    /** The shown view whose text is the given text. */
    public static View withText(String text) {
        // The search is depth-first from the window's root, and the first shown match is returned.
        View view = _withText(VeldaDexHost.controller.get().getWindow().getDecorView(), text);
        if (view == null) {
            fail("no view shows \"" + text + "\" in " + VeldaDexHost.texts());
        }
        return view;
    }

    private static View _withText(View view, String text) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // The whole text must match. "Salami" does not match "Salami [€ 9.50]".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = _withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with the given id. */
    public static View view(int id) {
        View view = VeldaDexHost.controller.get().findViewById(id);
        // findViewById also finds hidden views, so visibility is checked here.
        if (view == null || !view.isShown()) {
            fail("no shown view with id " + id + " in " + VeldaDexHost.texts());
        }
        return view;
    }

    /** The fragment on top of the shown screen. */
    public static android.support.v4.app.Fragment screen() {
        return VeldaDexHost.controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Clicks a view and lets the app react. */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        VeldaDexHost.waitFor(() -> true);
    }

    /** Taps a view as a finger does: the touch goes to the view or the nearest clickable view around it. */
    public static void tap(View view) throws InterruptedException {
        // Climbs to the nearest clickable view. If none is clickable, the root is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the shown text where a user does: on the nearest view around it that reacts to a click (a list row). */
    public static void tap(String text) throws InterruptedException {
        click(row(text));
    }

    /** The clickable row (or view) that shows the text. */
    public static View row(String text) {
        View view = withText(text);
        // Climbs to the nearest view with its own click listener. If there is none, the root is
        // returned.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Types a text into the shown field with that id. */
    public static void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** From the summary: opens the user details, fills them in and saves them. */
    public static void saveDetails(String name, String street, String number, String zip, String place, String telephone, String email) throws InterruptedException {
        click(VeldaDexHost.controller.get().findViewById(R.id.SummaryButtonAddress));
        type(R.id.UserDetails_InputName, name);
        type(R.id.UserDetails_InputStreetName, street);
        type(R.id.UserDetails_InputStreetNumber, number);
        type(R.id.UserDetails_InputZipCode, zip);
        type(R.id.UserDetails_InputPlace, place);
        type(R.id.UserDetails_InputTelephone, telephone);
        type(R.id.UserDetails_InputEmail, email);
        click(VeldaDexHost.controller.get().findViewById(R.id.UserDetails_SaveButton));
    }

    /** On the first start: picks Dutch, then the branch by the zip code check on the Home tab. */
    public static void chooseBranch(String zip) throws InterruptedException {
        tap("Nederlands");
        click(withText("Postcode check"));
        type(R.id.ZipCodeCheck_InputSearch, zip);
        click(withText("Controleer"));
    }

    /** Adds a product without extras from the Menu tab (category, then product), and goes back to the categories. */
    public static void addToCart(String category, String product) throws InterruptedException {
        // Navigation index 1 is the Menu tab; openSummary uses 2 for the cart tab.
        VeldaDexHost.controller.get().getSupportActionBar().setSelectedNavigationItem(1);
        VeldaDexHost.waitFor(() -> true);
        tap(category);
        tap(product);
        // Back returns to the category list, so the next call starts from there.
        VeldaDexHost.controller.get().onBackPressed();
        VeldaDexHost.waitFor(() -> true);
    }

    /** Opens the summary from the cart tab. */
    public static void openSummary() throws InterruptedException {
        VeldaDexHost.controller.get().getSupportActionBar().setSelectedNavigationItem(2);
        VeldaDexHost.waitFor(() -> true);
        click(withText(new TextShoppingCart().buttonTextOrder()));
    }

    /** Taps the text in the latest dialog where a user does (a list row, a button); lays the dialog out first, so its list has rows. */
    public static void tapInDialog(String text) throws InterruptedException {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The decor view is measured at exactly 480 wide and up to 800 high. Without measure and
        // layout, a list in the dialog would have no rows to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        View view = _withText(root, text);
        if (view == null) {
            fail("no dialog view shows \"" + text + "\" in " + dialogTexts());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The first view of that class in a view's tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The given view is checked before its children, shown or not. Returns null when nothing
        // matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the latest dialog (none when no dialog has been shown). */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        if (ShadowDialog.getLatestDialog() != null) {
            _dialogTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void _dialogTexts(View view, List<String> texts) {
        // Views with empty text are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                _dialogTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
