/*
 * Drives a push message end to end. _receive broadcasts the push intent and runs the main looper
 * so the app's receiver handles it. It then checks that the app asked to start the message screen
 * and builds that screen from the recorded intent, because Robolectric records started activities
 * without launching them. The test checks the title, body and close button, and what closing does
 * in two cases: with the app's activity still open, and after the user has quit it with back and a
 * yes in the confirm dialog.
 */
package nl.veldadex.kid_194;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import nl.veldadex.kid_194.Text.TextGeneral;
import nl.veldadex.kid_194.Text.TextPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aPushMessageOpensItsScreenAndClosingGoesBackOrOpensTheApp() throws Exception {
        VeldaDexHost.start();
        App.tap("Nederlands");

        // The app is open: the message shows with its texts, closing goes back to the app.
        PushMessageView message = _receive("Vandaag 10% korting op alle pizza's.");
        assertEquals(TextPushMessage.title(), ((TextView) message.findViewById(R.id.PushMessageTitle)).getText().toString());
        assertEquals("Vandaag 10% korting op alle pizza's.", ((TextView) message.findViewById(R.id.PushMessageContent)).getText().toString());
        TextView close = (TextView) message.findViewById(R.id.PushMessageClose);
        assertEquals(TextPushMessage.buttonClose(), close.getText().toString());
        close.performClick();
        // With the app still open, closing starts nothing and only finishes the screen.
        assertNull(shadowOf(message).getNextStartedActivity());
        assertTrue(message.isFinishing());

        // The app was closed: closing opens VeldaDex.
        VeldaDexHost.controller.get().onBackPressed();
        App.tapInDialog(TextGeneral.buttonNameYes());
        message = _receive("Morgen gesloten.");
        message.findViewById(R.id.PushMessageClose).performClick();
        assertEquals(VeldaDex.class.getName(), shadowOf(message).getNextStartedActivity().getComponent().getClassName());
        assertTrue(message.isFinishing());
    }

    /** Delivers a message as the push service does, and opens the screen the app starts for it. */
    private static PushMessageView _receive(String text) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", text));
        // Without idling the main looper, the queued broadcast is not delivered and no started
        // activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushMessageView.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PushMessageView.class, started).setup().get();
    }
}
