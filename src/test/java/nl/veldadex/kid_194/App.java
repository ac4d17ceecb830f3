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

    /** The shown view with the given id. */
    public static View view(int id) {
        View view = VeldaDexHost.controller.get().findViewById(id);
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
}
