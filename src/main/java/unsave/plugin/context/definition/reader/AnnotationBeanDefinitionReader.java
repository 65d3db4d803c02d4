/*
 * Turns the classes found in one package into bean definitions. A class with exactly one Component
 * annotation, direct or as a meta-annotation, becomes a bean. Each of its @Bean methods adds a
 * factory bean typed by its return type. Names come from a non-empty @Qualifier, otherwise from
 * the decapitalized class name or the method name.
 */
package unsave.plugin.context.definition.reader;

import java.beans.Introspector;
import java.lang.reflect.*;
import java.util.*;

import unsave.plugin.context.annotations.*;
import unsave.plugin.context.definition.*;
import unsave.plugin.context.exceptions.*;
import unsave.plugin.context.utils.PackageScanner;

public class AnnotationBeanDefinitionReader implements BeanDefinitionReader {
    private final String packageName;

    public AnnotationBeanDefinitionReader(String packageName) {
        this.packageName = packageName;
    }

    public Set<BeanDefinition> getBeanDefinitions() {
        // Gives no order, which the context tolerates because it builds dependencies on demand.
        Set<BeanDefinition> definitions = new HashSet<>();
        for (Class<?> clazz : new PackageScanner().findClasses(packageName)) {
            long components = Arrays.stream(clazz.getAnnotations())
                    .filter(a -> a instanceof Component || a.annotationType().isAnnotationPresent(Component.class)).count();
            // A class with two such annotations is rejected instead of one being picked.
            if (components > 1) throw new RuntimeException(new MultiplyAnnotationTypeException(clazz.getName()));
            if (components == 0) continue;
            // decapitalize lowercases only the first letter unless the first two are both
            // uppercase: Greeter gives greeter, but URLCache stays URLCache.
            definitions.add(new DefaultBeanDefinition(name(clazz, Introspector.decapitalize(clazz.getSimpleName())), clazz, null));
            for (Method method : clazz.getDeclaredMethods())
                if (method.isAnnotationPresent(Bean.class))
                    definitions.add(new DefaultBeanDefinition(name(method, method.getName()), method.getReturnType(), method));
        }
        return definitions;
    }

    private static String name(AnnotatedElement element, String name) {
        Qualifier qualifier = element.getAnnotation(Qualifier.class);
        if (qualifier == null) return name;
        if (qualifier.value().isEmpty()) throw new RuntimeException(new WrongQualifierValueException(element.toString()));
        return qualifier.value();
    }
}
