// Bare declaration of a renamed dependency-injection internal that an unreached role of the merged settings2/AdsComponent.kt
// names (its supertype); only the members that role touches.
package di;

public interface Component {
}
