package Utils;

/**
 * Checks a security key or pass phrase against the strength rules: case-sensitive, eight to
 * thirty-two characters, only printable characters and no space, with at least one number, one
 * lowercase letter, one uppercase letter and one non-alphanumeric character.
 */
public class PassPhraseVerifier {

    public static final int MIN_LENGTH = 8;
    public static final int MAX_LENGTH = 32;

    public static boolean isValidPassPhrase(String passPhrase) {
        // A null or wrongly sized phrase fails before any character is read. Every accepted
        // character is printable ASCII, so length() equals the number of characters the user
        // typed.
        if (passPhrase == null || passPhrase.length() < MIN_LENGTH || passPhrase.length() > MAX_LENGTH) {
            return false;
        }
        boolean hasDigit = false;
        boolean hasLower = false;
        boolean hasUpper = false;
        boolean hasSpecial = false;
        for (int i = 0; i < passPhrase.length(); i++) {
            char c = passPhrase.charAt(i);
            // printable ASCII without the space
            if (c <= ' ' || c > '~') {
                return false;
            }
            if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else if (c >= 'a' && c <= 'z') {
                hasLower = true;
            } else if (c >= 'A' && c <= 'Z') {
                hasUpper = true;
            } else {
                // Any printable character that is not a letter or a digit counts as special, e.g.
                // '!' or '~'.
                hasSpecial = true;
            }
        }
        // "Abcdefg1" fails here: it has no special character.
        return hasDigit && hasLower && hasUpper && hasSpecial;
    }
}
