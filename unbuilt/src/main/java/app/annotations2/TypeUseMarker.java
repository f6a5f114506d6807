/*
 * Source-only annotation for type uses and type parameters. It is discarded during compilation and
 * does not appear in class files. It also carries three further meta-annotations.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import vj.e0_2;
import vj.q_2;

@Documented
@Target({
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER,
})
@e0_2
@vj.h_2
@q_2
@Retention(RetentionPolicy.SOURCE)
public @interface TypeUseMarker {
}
