package Utils;

/**
 * Thrown when the help of a window cannot be registered.
 */
public class HelpException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Carries only a message; no cause is kept.
     */
    public HelpException(String message) {
        super(message);
    }
}
