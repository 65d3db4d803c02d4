/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package unsave.plugin.context.exceptions;

public class MultiplyAnnotationTypeException extends Exception {
    public MultiplyAnnotationTypeException(String message) {
        super(message);
    }
}
