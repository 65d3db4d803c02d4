/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package unsave.plugin.context.exceptions;

public class NotFoundBeanDefinitionException extends Exception {
    public NotFoundBeanDefinitionException(String message) {
        super(message);
    }
}
