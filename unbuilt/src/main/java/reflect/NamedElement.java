package reflect;

import javamodel.AnnotationArgument;
import names.Name;

/**
 * Base for annotation arguments. The name is fixed at construction.
 */
public abstract class NamedElement implements AnnotationArgument {
   public final Name name;

   public NamedElement(Name name) {

      this.name = name;
   }

   @Override
   public final Name getName() {
      return this.name;
   }
}
