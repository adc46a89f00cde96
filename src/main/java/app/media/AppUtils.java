/*
 * Supplies the network and text helpers the rest of the app builds on. get is the single HTTP
 * path: fetchRemoteText and WebService both go through it, and it turns every failure into null so
 * callers test one value. server() is put in front of each path with no separator, so the base
 * address must end with a slash, as the default does.
 */
package app.media;

import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Static helpers: the server's settings, MD5 and the timers' text. The server's base address is
 * the system property app.server, read here only.
 */
public class AppUtils {

    /**
     * The property is read again on every call, so a new value applies to the next request.
     */
    static String server() {
        return System.getProperty("app.server", "http://localhost:8080/");
    }

    /** The settings JSON from the server; "" (which JSONObject rejects) when it can't be had. */
    public static String fetchRemoteText() {
        String text = get("settings.json");
        return text == null ? "" : text;
    }

    /** GET of the base address + path: the reply text, or null on no reply, an error status or an empty body. */
    static String get(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server() + path).openConnection();
            // Both limits are 10 seconds; a timeout is an IOException and so gives null like any
            // other failure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                // Any other status, even another 2xx such as 204, returns null without reading the
                // body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return null;
                String text = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                return text.isEmpty() ? null : text;
            } finally {
                // disconnect runs on every way out of the inner try, the early null return
                // included.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5Hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger read the 16 digest bytes as unsigned, and %032x pads with
            // leading zeros, so a digest whose first byte is below 16 still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Time left as the game timers show it, minutes and seconds: 1200000 gives "20:00". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Integer division drops the remainder: 59999 gives "00:59". Minutes are not capped, so
        // 3600000 gives "60:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
