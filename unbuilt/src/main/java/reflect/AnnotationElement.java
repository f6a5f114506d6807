package reflect;

import java.lang.annotation.Annotation;

import javamodel.AnnotationAsArgument;
import names.Name;

public final class AnnotationElement extends NamedElement implements AnnotationAsArgument {
   public final Annotation annotation;

   public AnnotationElement(Name name, Annotation annotation) {
      super(name);

      this.annotation = annotation;
   }

   /**
    * Builds a new ReflectAnnotation on every call, so two calls never return the same object.
    */
   @Override
   public final ReflectAnnotation getAnnotationInfo() {
      return new ReflectAnnotation(this.annotation);
   }
}
