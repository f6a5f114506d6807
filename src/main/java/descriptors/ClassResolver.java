/*
 * Declares lookups over Kotlin reflection descriptors: supertypes and membership by qualified
 * name, class resolution by ClassId or by binary class, and access to deserialization components.
 */
package descriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;

public interface ClassResolver {
    Collection getSupertypes(FqName fqName);

    ClassDescriptor resolveClass(ClassId classId);

    boolean isMemberOf(FqName fqName, Name name);

    DeserializationComponents components();

    ClassData resolveClass(BinaryClass binaryClass);
}
