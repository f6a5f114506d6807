/*
 * Presents a Class value taken from an annotation as a named class-literal argument.
 * getReferencedType maps the class to the matching ReflectJavaType wrapper each time it is asked.
 */
package reflect;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.WildcardType;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassObjectAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.*;

public final class ClassElement extends NamedElement implements JavaClassObjectAnnotationArgument {
   public final Class type;

   public ClassElement(Name name, Class type) {
      super(name);

      this.type = type;
   }

   /**
    * Builds a new wrapper on every call; for example, String.class yields a
    * ReflectJavaClassifierType.
    */
   @Override
   public final ReflectJavaType getReferencedType() {
      // Checked in order: primitive, then array, then wildcard, else classifier. For example,
      // int.class gives ReflectJavaPrimitiveType and String[].class gives ReflectJavaArrayType.
      return (ReflectJavaType)(this.type.isPrimitive() ? (ReflectJavaType)(new ReflectJavaPrimitiveType(this.type)) : ((!((Object) this.type instanceof GenericArrayType) && !this.type.isArray() ? (!((Object) this.type instanceof WildcardType) ? (ReflectJavaType)(new ReflectJavaClassifierType(this.type)) : (ReflectJavaType)(new ReflectJavaWildcardType((WildcardType) (Object) this.type))) : (ReflectJavaType)(new ReflectJavaArrayType(this.type)))));
   }
}
