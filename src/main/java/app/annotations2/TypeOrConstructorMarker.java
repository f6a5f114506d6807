/*
 * Marker annotation with no elements, allowed on types and constructors, and kept at runtime for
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
        ElementType.TYPE,
        ElementType.CONSTRUCTOR,
})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeOrConstructorMarker {

}
