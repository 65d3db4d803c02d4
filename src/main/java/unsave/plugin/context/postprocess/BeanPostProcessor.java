/*
 * Two hooks that receive a bean's name, its instance and the application context, one called
 * before and one after initialisation, each returning an Object.
 */
package unsave.plugin.context.postprocess;

import unsave.plugin.context.context.ApplicationContext;

public interface BeanPostProcessor {
    Object postProcessorBeforeInitialisation(final String beanName, final Object instance, final ApplicationContext context);
    Object postProcessorAfterInitialisation(final String beanName, final Object instance, final ApplicationContext context);
}
