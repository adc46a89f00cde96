/*
 * Checks a nickname against one regular expression; a null name throws NullPointerException.
 */
package app.media;

/**
 * The nickname rule that MembersSaveListener's message states: letters or digits only, 4 to 12
 * characters.
 */
public class UsernameValidator {

    public boolean isValid(String userName) {
        // \p{L} accepts any Unicode letter, accented ones included, and matches needs the whole
        // name to fit.
        return userName.matches("[\\p{L}\\p{Nd}]{4,12}");
    }
}
