/*
 * Single-method contract that yields a set of bean definitions.
 */
package unsave.plugin.context.definition.reader;

import java.util.Set;

import unsave.plugin.context.definition.BeanDefinition;

public interface BeanDefinitionReader {
    Set<BeanDefinition> getBeanDefinitions();
}
