/*
 * Marker annotation for fields and methods, kept at runtime so reflection can detect its presence.
 */
package unsave.plugin.context.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.METHOD})
public @interface Autowire {
}
