/*
 * Defines a marker type annotation, kept at runtime, that carries the AlteredMarker and
 * TypeQualifier meta-annotations.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.AlteredMarker;
import qualifiers.TypeQualifier;

/**
 * RUNTIME retention lets reflection read it, for example through AnnotatedType.getAnnotation.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER}) 
@AlteredMarker
@TypeQualifier
public @interface TypeUseAltered {
}
