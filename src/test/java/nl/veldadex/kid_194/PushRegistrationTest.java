/*
 * Checks that the home screen sends its push token to CmsServer once, and that a second start with
 * an unchanged token sends nothing. Between the two starts, reflection resets two static fields so
 * the app acts as a freshly started process in the same JVM.
 */
package nl.veldadex.kid_194;

import nl.veldadex.kid_194.Controllers.HomeController;
import nl.veldadex.kid_194.Objects.ObjectPushSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubs.CmsServer;
import stubs.VeldaDexHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void homeScreenSendsANewPushTokenToTheCmsAndKeepsIt() throws Exception {
        VeldaDexHost.start();
        assertTrue(Helper.PRODUCTION_MODE);
        VeldaDexHost.waitFor(() -> ObjectPushSettings.getToken().length() > 0);
        String token = ObjectPushSettings.getToken();
        // CmsServer.pushToken stores each token with "kID=...&os=...&lang=...", and tokenOld=X
        // names no earlier token. The expected request ends in a space because each record is
        // "METHOD uri body" and the body is empty.
        assertEquals("kID=194&os=android&lang=" + Helper.LANGUAGE, CmsServer.pushTokens.get(token));
        assertTrue(CmsServer.requests.toString(), CmsServer.requests.contains("GET /pos/admin.php?actie=pushBerichten&optie=tokenToevoegen&token="
                + token + "&kID=194&os=android&lang=" + Helper.LANGUAGE + "&tokenOld=X "));

        // A new process with the same token: nothing is sent.
        VeldaDexHost.controller.pause().stop().destroy();
        // Statics outlive the destroyed activity, so _firstAppStart is set back to true and _gcm
        // to null. The GoogleCloudMessaging class keeps its token in a static field, so register()
        // hands back the same token on the second start.
        Field firstAppStart = VeldaDex.class.getDeclaredField("_firstAppStart");
        firstAppStart.setAccessible(true);
        firstAppStart.set(null, true);
        Field gcm = HomeController.class.getDeclaredField("_gcm");
        gcm.setAccessible(true);
        gcm.set(null, null);
        CmsServer.requests.clear();
        VeldaDexHost.start();
        VeldaDexHost.waitFor(() -> _get(gcm) != null);
        // waitFor only proves that _gcm is set again; the pause gives a token request, if one were
        // sent, time to reach the server before the counts are read.
        Thread.sleep(500);
        assertEquals(1, CmsServer.requests.size());
        assertEquals(token, ObjectPushSettings.getToken());
        assertEquals(1, CmsServer.pushTokens.size());
    }

    private static Object _get(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
