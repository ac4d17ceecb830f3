package nl.veldadex.kid_194;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    /** Taps a view as a finger does: the touch goes to the view or the nearest clickable view around it. */
    public static void tap(View view) throws InterruptedException {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
