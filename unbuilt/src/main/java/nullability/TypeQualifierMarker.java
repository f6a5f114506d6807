/*
 * Annotation whose empty Target allows it in no place in source code; it carries meta-annotations
 * from the qualifier package and is kept at runtime.
 */
package nullability;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifier.TypeQualifier;
import qualifier.TypeQualifierDefault;
import qualifier.TypeQualifierDefaultScope;

@TypeQualifierDefault
@Target({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@TypeQualifierDefaultScope
@TypeQualifier
public @interface TypeQualifierMarker {
}
