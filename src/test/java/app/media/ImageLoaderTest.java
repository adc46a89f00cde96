/*
 * Runs ImageLoader under Robolectric against a StandInServer serving a temporary folder that holds
 * one 8 by 6 PNG. Each displayImage call sets the placeholder at once and fetches in the
 * background. The test pumps the main looper until the fetched view shows a bitmap. It then checks
 * that the 2f passed in scaled the width, and that the view whose file is missing still shows the
 * placeholder.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void showsThePlaceholderThenTheFetchedImageAndKeepsThePlaceholderOnFailure() throws Exception {
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", new File(data.newFolder("media"), "a.png"));
        StandInServer server = StandInServer.start(0, data.getRoot());
        try {
            Context context = RuntimeEnvironment.getApplication();
            ImageView missing = new ImageView(context), fetched = new ImageView(context);
            ImageLoader loader = new ImageLoader(context);
            loader.displayImage(server.url() + "media/none.png", android.R.color.black, missing, 2f);
            loader.displayImage(server.url() + "media/a.png", android.R.color.black, fetched, 2f);
            // The placeholder is already in place before any fetch has finished.
            assertTrue(fetched.getDrawable() instanceof ColorDrawable);
            // The fetches run in order on one thread, so once the second image is set the first fetch is over.
            for (int i = 0; i < 200 && !(fetched.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(25);
                // Robolectric runs work posted to the main thread only when its looper is idled,
                // so the bitmap can only be set here; 200 rounds of 25 ms give the fetch about
                // five seconds.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The file is 8 pixels wide and the call passed 2f, so a width of 16 shows the scale
            // was applied.
            assertEquals(16, ((BitmapDrawable) fetched.getDrawable()).getBitmap().getWidth());
            assertTrue(missing.getDrawable() instanceof ColorDrawable);
        } finally {
            server.stop();
        }
    }
}
