package unsave.plugin.context.utils;

import java.util.Set;

import org.reflections.Reflections;
import org.reflections.scanners.Scanners;

public class PackageScanner {

    // Accepts every subtype result, so all classes in the package are returned
    public Set<Class<?>> findClasses(String packageName) {
        // The package name acts as a prefix, so classes in subpackages are included too.
        Reflections reflections = new Reflections(packageName, Scanners.SubTypes.filterResultsBy(s -> true));
        return reflections.getSubTypesOf(Object.class);
    }
}
