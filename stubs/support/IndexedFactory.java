// Bare declaration of a renamed dependency-injection internal that an unreached role of the merged settings2/AdsComponent.kt
// names (the application constructor and the worker constructor); only the members that role touches.
package support;

public class IndexedFactory {
    public IndexedFactory(int kind) {}

    public IndexedFactory(Object first, Object second, Object third, int kind) {}
}
