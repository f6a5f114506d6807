/*
 * Member-less method annotation, kept at runtime so reflection can see it, and itself carrying
 * MarkerAnnotation.
 */
package app.ui.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.MarkerAnnotation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@MarkerAnnotation
public @interface BenchmarkMethod {
}
