/*
 * Checked exception that just passes its message to Exception, so it must be caught or declared.
 */
package unsave.plugin.context.exceptions;

public class MultiplyConstructorException extends Exception {
    public MultiplyConstructorException(final String message) {
        super(message);
    }
}
