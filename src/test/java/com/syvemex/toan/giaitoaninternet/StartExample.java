package com.syvemex.toan.giaitoaninternet;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import server.StandInServer;

/**
 * The start: runs the server stand-in, starts Main as Android would and writes a picture of its screen
 * to the file named by -Dstart.png (target/main.png by default). Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class StartExample {
	@Test
	public void start() throws Exception {
		StandInServer server = StandIn.start();
		try {
			Main main = Robolectric.buildActivity(Main.class).setup().get();
			View screen = main.getWindow().getDecorView();
			// After setup the decor view already has its laid-out size, which sets the picture's
			// width and height.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			File file = new File(System.getProperty("start.png", "target/main.png"));
			try (FileOutputStream out = new FileOutputStream(file)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Main's screen: " + file.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
