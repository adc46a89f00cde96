package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppUtilsTest {

    @Test
    public void md5HashIsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.md5Hash("abc"));
    }

    @Test
    public void formatDurationShowsMinutesAndSeconds() {
        assertEquals("20:00", AppUtils.formatDuration(1200000));
        assertEquals("01:01", AppUtils.formatDuration(61999));
        assertEquals("00:00", AppUtils.formatDuration(999));
    }

    @Test
    public void usernamesAreFourToTwelveLettersOrDigits() {
        UsernameValidator validator = new UsernameValidator();
        assertTrue(validator.isValid("Đức2010"));
        assertTrue(validator.isValid("abcd"));
        assertTrue(validator.isValid("abcdefghijkl"));
        assertFalse(validator.isValid("abc"));
        assertFalse(validator.isValid("abcdefghijklm"));
        assertFalse(validator.isValid("an_2010"));
        assertFalse(validator.isValid("an 2010"));
        assertFalse(validator.isValid(""));
    }
}
