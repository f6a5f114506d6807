/*
 * Base for annotation arguments that carry a Name, fixed at construction and returned unchanged by
 * getName; subclasses add the argument's value.
 */
package reflect;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class NamedElement implements JavaAnnotationArgument {
   public final Name name;

   public NamedElement(Name name) {

      this.name = name;
   }

   @Override
   public final Name getName() {
      return this.name;
   }
}
