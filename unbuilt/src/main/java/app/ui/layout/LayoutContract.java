/*
 * Joins LayoutMeasurable and LayoutObserver into one interface without members of its own.
 */
package app.ui.layout;

public interface LayoutContract
        extends LayoutMeasurable, LayoutObserver {
}
