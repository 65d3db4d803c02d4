/*
 * Checked exception with a message only; callers must catch or declare it.
 */
package unsave.plugin.context.exceptions;

public class MultiplyBeanException extends Exception {
    public MultiplyBeanException(String message) {
        super(message);
    }
}
