/*
 * Element-free marker annotation, limited to fields and retained at runtime so it can be read
 * reflectively.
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
public @interface FieldRuntimeMarker {

}
