/*
 * Marker annotation with no elements, allowed only on fields and kept at runtime so reflection can
 * find it.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({
        ElementType.FIELD,
})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldRuntimeHolder {

}
