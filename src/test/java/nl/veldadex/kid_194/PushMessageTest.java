package nl.veldadex.kid_194;

import android.content.Intent;
import android.widget.TextView;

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
    public void pushMessageShowsItsTextsAndClosingOpensTheAppOrGoesBack() throws Exception {
        // No screen of the app is open: closing opens VeldaDex.
        PushMessageView message = _show();
        assertEquals("Vandaag 10% korting", ((TextView) message.findViewById(R.id.PushMessageTitle)).getText().toString());
        assertEquals("Op alle pizza's.", ((TextView) message.findViewById(R.id.PushMessageContent)).getText().toString());
        TextView close = (TextView) message.findViewById(R.id.PushMessageClose);
        assertEquals("Sluiten", close.getText().toString());
        close.performClick();
        assertEquals(VeldaDex.class.getName(), shadowOf(message).getNextStartedActivity().getComponent().getClassName());
        assertTrue(message.isFinishing());

        // The app is open: closing goes back to it.
        VeldaDexHost.start();
        message = _show();
        message.findViewById(R.id.PushMessageClose).performClick();
        assertNull(shadowOf(message).getNextStartedActivity());
        assertTrue(message.isFinishing());
    }

    /** Starts PushMessageView as a push notification does. */
    private static PushMessageView _show() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushMessageView.class);
        intent.putExtra("pushMessageTitle", "Vandaag 10% korting");
        intent.putExtra("pushMessageContent", "Op alle pizza's.");
        intent.putExtra("closeButton", "Sluiten");
        return Robolectric.buildActivity(PushMessageView.class, intent).setup().get();
    }
}
