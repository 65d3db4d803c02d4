/*
 * Contract for looking up beans by class or name, registering named instances, and invoking
 * destroy handling.
 */
package unsave.plugin.context.factory;

import java.util.Set;

public interface BeanFactory {
    <T> T getBean(final Class<T> tClass);
    <T> Set<T> getBeans(final Class<T> tClass);
    void invokeDestroy();
    Object getBean(final String beanName);
    void registerBean(final String name, final Object instance);
    BeanFactory getBeanFactory();
}
