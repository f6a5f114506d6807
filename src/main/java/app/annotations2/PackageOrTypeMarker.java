/*
 * Marker annotation with no elements, allowed on packages and types, and kept at runtime for
 * reflective lookup.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({
        ElementType.PACKAGE,
        ElementType.TYPE,
})
@Retention(RetentionPolicy.RUNTIME)
public @interface PackageOrTypeMarker {

}
