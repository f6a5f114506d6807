package reflect;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.WildcardType;

import javamodel.ClassLiteralArgument;
import names.Name;

public final class ClassElement extends NamedElement implements ClassLiteralArgument {
   public final Class type;

   public ClassElement(Name name, Class type) {
      super(name);

      this.type = type;
   }

   @Override
   public final ReflectType getReflectType() {
      // Checked in order: primitive, then array, then wildcard, else classifier. For example,
      // int.class gives PrimitiveReflectType and String[].class gives ArrayReflectType.
      return (ReflectType)(this.type.isPrimitive() ? (ReflectType)(new PrimitiveReflectType(this.type)) : ((!((Object) this.type instanceof GenericArrayType) && !this.type.isArray() ? (!((Object) this.type instanceof WildcardType) ? (ReflectType)(new ClassifierReflectType(this.type)) : (ReflectType)(new WildcardReflectType((WildcardType) (Object) this.type))) : (ReflectType)(new ArrayReflectType(this.type)))));
   }
}
