/*
 * Runtime-retained annotation with no elements for type uses and type parameters, meta-annotated
 * with TypeQualifier, TypeQualifierAlias and TypeQualifierDefaultScope, and listed in Javadoc.
 */
package app.ui.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.TypeQualifier;
import qualifiers.TypeQualifierAlias;
import qualifiers.TypeQualifierDefaultScope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifier
@TypeQualifierAlias
@TypeQualifierDefaultScope
public @interface TypeParameterNote {
}
