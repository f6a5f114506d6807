/*
 * Named annotation argument that holds a literal value. getValue returns exactly the object given
 * to the constructor, with no conversion, so a null value stays null.
 */
package reflect;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaLiteralAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ValueElement extends NamedElement implements JavaLiteralAnnotationArgument {
   public final Object value;

   public ValueElement(Name name, Object value) {
      super(name);

      this.value = value;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }
}
