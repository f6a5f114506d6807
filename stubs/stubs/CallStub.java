// Bare declaration of a first-commit name that the first-commit talnenor/*.java call in place of each Google Mobile Ads call (load, show); it does nothing.
package stubs;

public class CallStub {
    public static void invoke() {}
}
