/*
 * Defines an element-free type annotation, kept at runtime and meta-annotated with TypeQualifier,
 * TypeQualifierDefault and TypeQualifierDefaultScope.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.TypeQualifier;
import qualifiers.TypeQualifierDefault;
import qualifiers.TypeQualifierDefaultScope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER}) 
@TypeQualifier
@TypeQualifierDefault
@TypeQualifierDefaultScope
public @interface TypeUseHolder {

}
