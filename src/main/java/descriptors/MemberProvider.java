/*
 * Declares queries that return the functions, constructors, nested classes and named properties of
 * a class descriptor.
 */
package descriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface MemberProvider {

    Collection getFunctions(ClassDescriptor classDescriptor);

    Collection getProperties(Name name, ClassDescriptor classDescriptor);

    Collection getConstructors(ClassDescriptor classDescriptor);

    Collection getNestedClasses(ClassDescriptor classDescriptor);

}
