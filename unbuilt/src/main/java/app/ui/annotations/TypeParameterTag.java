/*
 * Member-less annotation for type uses and type parameters, kept at runtime, documented, and
 * meta-annotated with TypeParameterQualifier.
 */
package app.ui.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.TypeParameterQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeParameterQualifier
public @interface TypeParameterTag {
}
