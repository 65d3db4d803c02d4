/*
 * Checked exception with a message only; callers must catch or declare it.
 */
package unsave.plugin.context.exceptions;

public class WrongQualifierValueException extends Exception {
    public WrongQualifierValueException(String message) {
        super(message);
    }
}
