/*
 * Checks that AppUtils.md5Hash returns the digest as 32 lowercase hexadecimal characters.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtilsTest {

    @Test
    public void md5HashIsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.md5Hash("abc"));
    }
}
