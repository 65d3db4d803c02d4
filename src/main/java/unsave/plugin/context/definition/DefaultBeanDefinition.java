/*
 * Immutable name, matching type and optional factory method for one bean; a null method means
 * construct the class.
 */
package unsave.plugin.context.definition;

import java.lang.reflect.Method;

public record DefaultBeanDefinition(String name, Class<?> beanClass, Method factoryMethod) implements BeanDefinition {
    public String getName() { return name; }
    public Class<?> getBeanClass() { return beanClass; }
    public Method getFactoryMethod() { return factoryMethod; }
}
