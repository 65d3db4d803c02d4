/*
 * Bean factory contract that adds refresh, which takes a plugin object.
 */
package unsave.plugin.context.context;

import unsave.plugin.context.factory.BeanFactory;

public interface ApplicationContext extends BeanFactory {
    void refresh(final Object plugin);
}
