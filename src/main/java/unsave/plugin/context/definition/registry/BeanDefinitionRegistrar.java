/*
 * Contract for storing bean definitions and looking them up by class, by name, or all at once.
 */
package unsave.plugin.context.definition.registry;

import java.util.Collection;
import java.util.Set;

import unsave.plugin.context.definition.BeanDefinition;

public interface BeanDefinitionRegistrar {
    void registerBeanDefinition(final BeanDefinition beanDefinition);
    Collection<BeanDefinition> getBeanDefinitions(final Class<?> clazz);
    Collection<BeanDefinition> getBeanDefinitions();
    BeanDefinition getBeanDefinition(final String beanName);
    boolean containsBeanDefinition(final BeanDefinition beanDefinition);
    /**
     * The result is a Set, so no name appears twice in it.
     */
    Set<String> getBeanDefinitionNames();
}
