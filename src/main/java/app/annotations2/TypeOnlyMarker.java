/*
 * Marker annotation with no elements, allowed only on types and kept at runtime for reflection.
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
})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeOnlyMarker {

}
