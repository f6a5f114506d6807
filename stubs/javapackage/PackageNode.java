// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (e, toString); only the members those roles touch.
package javapackage;

public class PackageNode {
    public static Object[] delegatedProperties;

    public Object classesValue;
    public Components components;

    /** What the package node is built from. */
    public static class Components {
        public ClassLookup classLookup;
    }

    /** Finds a class of the package. */
    public static class ClassLookup {
        public descriptors.ClassEntry findClass(String name, javasource.SourceClass source) { return null; }
    }
}
