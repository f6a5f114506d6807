package reflect;

import javamodel.LiteralArgument;
import names.Name;

public final class ValueElement extends NamedElement implements LiteralArgument {
   public final Object value;

   public ValueElement(Name name, Object value) {
      super(name);

      this.value = value;
   }

   /**
    * Returns the stored object itself, with no copy or conversion.
    */
   @Override
   public final Object getValue() {
      return this.value;
   }
}
