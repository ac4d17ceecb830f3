package nl.veldadex.kid_194;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.VeldaDexHost;

import static org.junit.Assert.fail;

/** Drives the app's screen, started by its host (stubs.VeldaDexHost). */
public class App {

    /** The shown view whose text is the given text. */
    public static View withText(String text) {
        View view = _withText(VeldaDexHost.controller.get().getWindow().getDecorView(), text);
        if (view == null) {
            fail("no view shows \"" + text + "\" in " + VeldaDexHost.texts());
        }
        return view;
    }

    private static View _withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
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

    /** Clicks a view and lets the app react. */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        VeldaDexHost.waitFor(() -> true);
    }

    /** Taps the shown text where a user does: on the nearest view around it that reacts to a click (a list row). */
    public static void tap(String text) throws InterruptedException {
        View view = withText(text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Types a text into the shown field with that id. */
    public static void type(int id, String text) {
        ((EditText) VeldaDexHost.controller.get().findViewById(id)).setText(text);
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
