/*
 * Points the app.server system property at an address whose server has just been stopped, so every
 * request fails to connect. Then checks that WebService.checkUserName gives null and
 * AppUtils.fetchRemoteText gives an empty string instead of throwing.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import org.junit.Test;
import server.StandInServer;

/** WebService and AppUtils.fetchRemoteText when no server answers at the app's address (the screens' tests have one). */
public class WebServiceTest {
    @Test
    public void noServerGivesNullRepliesAndEmptySettings() {
        StandInServer gone = StandInServer.start(0, new File("stubs/server/data"));
        gone.stop();
        System.setProperty("app.server", gone.url());
        try {
            assertNull(new WebService().checkUserName("dev1"));
            assertEquals("", AppUtils.fetchRemoteText());
        } finally {
            // Cleared in finally so later tests never inherit the dead address.
            System.clearProperty("app.server");
        }
    }
}
