package descriptors;

import java.util.Collection;

import model.ClassDescriptor;

import naming.ClassKey;
import naming.QualifiedName;
import naming.SimpleName;

/**
 * Looks up classes and their supertypes by qualified name or ClassKey.
 */
public interface ClassResolver {
    Collection getSupertypes(QualifiedName fqName);

    ClassDescriptor resolveClass(ClassKey classId);

    boolean isMemberOf(QualifiedName fqName, SimpleName name);
}
