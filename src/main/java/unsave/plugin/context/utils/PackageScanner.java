package unsave.plugin.context.utils;

import java.util.Set;

import org.reflections.Reflections;
import org.reflections.scanners.Scanner;
import org.reflections.scanners.Scanners;

public class PackageScanner {

    // Accepts every subtype result, so all classes in the package are returned
    public Set<Class<?>> findClasses(String packageName) {
        Reflections reflections = new Reflections(packageName, new Scanner[]{Scanners.SubTypes.filterResultsBy(s -> true)});
        Set<Class<?>> classes = reflections.getSubTypesOf(Object.class);
        return classes;
    }
}
