package descriptors;

import java.util.Collection;

import model.ClassDescriptor;

import naming.SimpleName;

/**
 * Gives member lookups for one class descriptor. Properties are looked up by name.
 */
public interface MemberProvider {

    Collection getFunctions(ClassDescriptor classDescriptor);

    Collection getProperties(SimpleName name, ClassDescriptor classDescriptor);

    Collection getConstructors(ClassDescriptor classDescriptor);

    Collection getNestedClasses(ClassDescriptor classDescriptor);

}
