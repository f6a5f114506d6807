// Bare declaration of a renamed sign-in internal that an unreached role of the merged settings2/AdsComponent.kt
// names (the account constructor); only the members that role touches.
package signin;

public final class SignInDefaults {
    private SignInDefaults() {}

    public static Object DEFAULT;
}
