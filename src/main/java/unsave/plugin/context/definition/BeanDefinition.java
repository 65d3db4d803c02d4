/*
 * Describes a bean by name and class; the factory method defaults to null.
 */
package unsave.plugin.context.definition;

import java.lang.reflect.Method;

public interface BeanDefinition {
    String getName();
    Class<?> getBeanClass();
    default Method getFactoryMethod() { return null; }
}
