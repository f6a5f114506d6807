/*
 * Presents a runtime Annotation as a named annotation argument whose value is itself an
 * annotation, within Kotlin reflection's Java structure model.
 */
package reflect;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationAsAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;

public final class AnnotationElement extends NamedElement implements JavaAnnotationAsAnnotationArgument {
   public final Annotation annotation;

   public AnnotationElement(Name name, Annotation annotation) {
      super(name);

      this.annotation = annotation;
   }

   @Override
   public final ReflectJavaAnnotation getAnnotation() {
      // Each call builds a new ReflectJavaAnnotation wrapper, so repeated calls return distinct
      // objects for the same annotation.
      return new ReflectJavaAnnotation(this.annotation);
   }
}
