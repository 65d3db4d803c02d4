/*
 * Builds and holds a plugin's beans. refresh registers the plugin object, reads annotated
 * definitions from the plugin's package and creates every definition at once. It then injects
 * @Autowire fields and methods, and runs post-processors around @PostConstruct. Creation goes
 * through getBean, which fills constructor, factory-method and injection arguments by type, so
 * each dependency type must match exactly one bean. Definitions and instances sit in two
 * name-keyed, insertion-ordered maps, and a name already in beans is never built again.
 * invokeDestroy calls @PreDestroy on whatever instances the map holds, which after refresh are the
 * post-processed ones.
 */
package unsave.plugin.context.context;

import java.beans.Introspector;
import java.lang.annotation.Annotation;
import java.lang.reflect.*;
import java.util.*;

import unsave.plugin.context.annotations.*;
import unsave.plugin.context.definition.*;
import unsave.plugin.context.definition.reader.AnnotationBeanDefinitionReader;
import unsave.plugin.context.definition.registry.BeanDefinitionRegistrar;
import unsave.plugin.context.exceptions.*;
import unsave.plugin.context.factory.BeanFactory;
import unsave.plugin.context.postprocess.BeanPostProcessor;

public class PluginApplicationContext implements ApplicationContext, BeanDefinitionRegistrar {
    private final Map<String, BeanDefinition> definitions = new LinkedHashMap<>();
    private final Map<String, Object> beans = new LinkedHashMap<>();

    public void refresh(Object plugin) {
        registerBean(Introspector.decapitalize(plugin.getClass().getSimpleName()), plugin);
        new AnnotationBeanDefinitionReader(plugin.getClass().getPackageName()).getBeanDefinitions().forEach(this::registerBeanDefinition);
        // Creating every definition here means the injection loop below only finds existing beans.
        // getBean builds dependencies recursively, so the order the definitions arrive in does not
        // matter.
        definitions.keySet().forEach(this::getBean);
        for (Object bean : beans.values()) {
            // Fields are set before @Autowire methods run, and both before any @PostConstruct, so
            // an init method can use injected members, as Greeter.start does with plugin.
            for (Field field : bean.getClass().getDeclaredFields()) if (field.isAnnotationPresent(Autowire.class)) set(field, bean);
            invokeAnnotated(bean, Autowire.class);
        }
        // Post-processors are beans themselves, so they also pass through every processor,
        // including themselves.
        Set<BeanPostProcessor> processors = getBeans(BeanPostProcessor.class);
        // Only the stored instance is swapped: beans already injected with the old object keep it.
        // In the test, Greeter keeps "Hello, %s!" while the map ends with "Hello, %s!12".
        beans.replaceAll((name, bean) -> {
            for (BeanPostProcessor processor : processors) bean = processor.postProcessorBeforeInitialisation(name, bean, this);
            // Runs on the object returned by the before-processors, which may not be the one that
            // was created.
            invokeAnnotated(bean, PostConstruct.class);
            for (BeanPostProcessor processor : processors) bean = processor.postProcessorAfterInitialisation(name, bean, this);
            return bean;
        });
    }

    public void invokeDestroy() { beans.values().forEach(bean -> invokeAnnotated(bean, PreDestroy.class)); }

    public Object getBean(String beanName) {
        Object bean = beans.get(beanName);
        if (bean != null) return bean;
        BeanDefinition definition = definitions.get(beanName);
        if (definition == null) throw new RuntimeException(new NotFoundBeanDefinitionException(beanName));
        Method factoryMethod = definition.getFactoryMethod();
        // The method's owner is looked up by type, so its declaring class must have exactly one
        // bean.
        if (factoryMethod != null) bean = invoke(factoryMethod, getBean(factoryMethod.getDeclaringClass()));
        else {
            Constructor<?>[] constructors = definition.getBeanClass().getDeclaredConstructors();
            // Exactly one declared constructor of any visibility is accepted, and its parameters
            // are filled by type.
            if (constructors.length > 1) throw new RuntimeException(new MultiplyConstructorException(definition.getBeanClass().getName()));
            bean = invoke(constructors[0], null);
        }
        beans.put(beanName, bean);
        return bean;
    }

    public <T> T getBean(Class<T> tClass) {
        Set<T> found = getBeans(tClass);
        if (found.isEmpty()) throw new RuntimeException(new NotFoundBeanDefinitionException(tClass.getName()));
        if (found.size() > 1) throw new RuntimeException(new MultiplyBeanException(tClass.getName()));
        return found.iterator().next();
    }

    /**
     * Matches on the definition's declared class, which is a factory method's return type or a
     * registered instance's runtime class, and builds any match not yet created. Equal instances
     * collapse into one set entry.
     */
    public <T> Set<T> getBeans(Class<T> tClass) {
        Set<T> found = new LinkedHashSet<>();
        getBeanDefinitions(tClass).forEach(definition -> found.add(tClass.cast(getBean(definition.getName()))));
        return found;
    }

    public void registerBean(String name, Object instance) {
        // The instance is stored directly, so getBean never constructs it. A definition with the
        // same name is replaced.
        registerBeanDefinition(new DefaultBeanDefinition(name, instance.getClass(), null));
        beans.put(name, instance);
    }

    public BeanFactory getBeanFactory() { return this; }

    public void registerBeanDefinition(BeanDefinition beanDefinition) { definitions.put(beanDefinition.getName(), beanDefinition); }
    public Collection<BeanDefinition> getBeanDefinitions(Class<?> clazz) { return definitions.values().stream().filter(d -> clazz.isAssignableFrom(d.getBeanClass())).toList(); }
    public Collection<BeanDefinition> getBeanDefinitions() { return definitions.values(); }
    public BeanDefinition getBeanDefinition(String beanName) { return definitions.get(beanName); }
    /**
     * Compares names only.
     */
    public boolean containsBeanDefinition(BeanDefinition beanDefinition) { return definitions.containsKey(beanDefinition.getName()); }
    public Set<String> getBeanDefinitionNames() { return definitions.keySet(); }

    private void invokeAnnotated(Object bean, Class<? extends Annotation> annotation) {
        // Only methods declared on the bean's own runtime class are checked, not inherited ones.
        for (Method method : bean.getClass().getDeclaredMethods()) if (method.isAnnotationPresent(annotation)) invoke(method, bean);
    }

    private void set(Field field, Object bean) {
        field.setAccessible(true);
        try {
            field.set(bean, getBean(field.getType()));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private Object invoke(Executable executable, Object target) {
        // Each parameter is filled with getBean(Class), so a type with zero or several beans fails
        // the whole call, and qualifiers play no part.
        Object[] args = Arrays.stream(executable.getParameterTypes()).map(this::getBean).toArray();
        executable.setAccessible(true);
        try {
            return executable instanceof Method method ? method.invoke(target, args) : ((Constructor<?>) executable).newInstance(args);
        } catch (ReflectiveOperationException e) {
            // Exceptions thrown by the invoked code also arrive here and leave wrapped in
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
