/*
 * Defines a runtime-retained type annotation with no elements, meta-annotated with TypeQualifier,
 * TypeQualifierNickname and CheckedMarker.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.CheckedMarker;
import qualifiers.TypeQualifier;
import qualifiers.TypeQualifierNickname;

/**
 * Documented makes javadoc show this annotation on every element it marks.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifier
@TypeQualifierNickname
@CheckedMarker
public @interface TypeUseChecked {

}
