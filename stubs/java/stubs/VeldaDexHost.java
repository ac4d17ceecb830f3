// The host's part of running the app here (Robolectric plays the phone): starts the CMS stand-in and VeldaDex,
// lets the app's background work and main looper run, and reads what the screen shows.
// Run as the app's start command: mvn test -Dtest=VeldaDexHost (prints the screen once the sync has finished).
package stubs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.veldadex.kid_194.VeldaDex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VeldaDexHost {

    @Test
    public void run() throws Exception {
        VeldaDex app = start();
        for (int i = 0; i < app.getSupportActionBar().getTabCount(); i++) {
            System.out.println("tab: " + app.getSupportActionBar().getTabAt(i).getText());
        }
        for (String text : texts()) {
            System.out.println("screen: " + text);
        }
        CmsServer.stop();
    }

    /** The "update" values of the app's LocalBroadcastManager messages, in order. */
    public static final List<String> updates = new ArrayList<>();
    public static ActivityController<VeldaDex> controller;

    public static VeldaDex start() throws Exception {
        return start(null);
    }

    /** Creates and starts VeldaDex, runs beforeSync (a build's other values), resumes it and waits until its sync has finished. */
    public static VeldaDex start(Runnable beforeSync) throws Exception {
        CmsServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                updates.add(intent.getStringExtra("update"));
            }
        }, new IntentFilter("LocalBroadcastManager"));
        controller = Robolectric.buildActivity(VeldaDex.class).create().start().visible();
        if (beforeSync != null) {
            beforeSync.run();
        }
        int seen = updates.size();
        controller.resume();
        waitFor(() -> updates.size() > seen && updates.get(updates.size() - 1).startsWith("FINISH"));
        return controller.get();
    }

    /** Lets background work run and the main looper deliver what it posts, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The texts of the shown TextViews (and Buttons) of the app's screen. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        _texts(controller.get().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void _texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                _texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
