/*
 * Loads remote images into ImageViews off the main thread and hands the result back to it.
 * displayImage sets the placeholder, records the url for the view and queues fetch on the shared
 * background thread. fetch downloads, decodes and scales the bitmap. The result is posted through
 * mainHandler and applied only if the view still wants that url. The executor and the wanted map
 * are static, so every ImageLoader instance shares them.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image from the server in an ImageView: the placeholder at once, then the fetched
 * image, scaled by the screen density, once it is decoded. A failed fetch leaves the placeholder.
 */
public class ImageLoader {
    // One background thread, so the fetches run in the order they were asked for.
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ImageLoader");
        // As a daemon, the thread does not keep the JVM alive while a fetch is queued or waiting.
        thread.setDaemon(true);
        return thread;
    });
    // The latest url asked for each view (touched on the main thread only), so that a late image
    // never replaces a newer one.
    private static final Map<ImageView, String> wanted = new WeakHashMap<>();
    private final Handler mainHandler;

    public ImageLoader(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public void displayImage(String url, int placeholder, ImageView view, float density) {
        view.setImageResource(placeholder);
        // This replaces any earlier url for the view; that earlier fetch still runs, but its
        // result is dropped by the check below. Weak keys let a view that is no longer used be
        // collected.
        wanted.put(view, url);
        executor.execute(() -> {
            Bitmap bitmap = fetch(url, density);
            // A null bitmap posts nothing, so the placeholder stays.
            if (bitmap != null)
                mainHandler.post(() -> {
                    // Example: a view asks for A, then B; when A's result arrives after B was
                    // recorded, wanted holds B and A is discarded.
                    if (url.equals(wanted.get(view)))
                        view.setImageBitmap(bitmap);
                });
        });
    }

    private static Bitmap fetch(String url, float density) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null)
                    return null;
                // Each side is multiplied by density and rounded, at least 1 pixel: a 100x40 image
                // at density 1.5 becomes 150x60, and at density 0.001 it becomes 1x1, since
                // createScaledBitmap rejects a size of 0.
                return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * density)),
                        Math.max(1, Math.round(bitmap.getHeight() * density)), true);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
