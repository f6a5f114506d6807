/*
 * Member-less annotation for type uses and type parameters, kept at runtime and meta-annotated
 * with TypeQualifier and TypeQualifierNickname.
 */
package app.ui.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.TypeQualifier;
import qualifiers.TypeQualifierNickname;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifier
@TypeQualifierNickname
public @interface TypeParameterFlag {
}
