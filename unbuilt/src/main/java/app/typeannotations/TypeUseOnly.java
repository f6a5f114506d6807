/*
 * Defines a runtime-retained type annotation whose only meta-annotation beyond the standard ones
 * is TypeQualifier.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.TypeQualifier;

/**
 * It can mark any type use or type parameter.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER}) 
@TypeQualifier
public @interface TypeUseOnly {

}
