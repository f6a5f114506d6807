/*
 * Runtime-retained annotation with no elements for type uses and type parameters, meta-annotated
 * with QualifierMarker, TypeQualifier and TypeQualifierNickname, and listed in Javadoc.
 */
package app.ui.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.QualifierMarker;
import qualifiers.TypeQualifier;
import qualifiers.TypeQualifierNickname;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierMarker
@TypeQualifier
@TypeQualifierNickname
public @interface TypeParameterMarker {
}
