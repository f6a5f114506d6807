// Bare declaration of a renamed dependency-injection internal that an unreached role of the merged settings2/AdsComponent.kt
// names (the application constructor); only the members that role touches.
package settings2;

public class DefaultProvider {
    public static DefaultProvider instance;
}
