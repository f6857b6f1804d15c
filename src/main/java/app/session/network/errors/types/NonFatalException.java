/*
 * Checked exception carrying only a message, with no cause attached.
 */
package app.session.network.errors.types;

/**
 * An error that does not stop the SDK's work; it is logged as a warning.
 */
public class NonFatalException extends Exception {

    public NonFatalException(String message) {
        super(message);
    }

}
