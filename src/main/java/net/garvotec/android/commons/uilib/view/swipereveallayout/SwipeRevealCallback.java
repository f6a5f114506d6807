/*
 * Public interface with no methods, usable only as a type marker.
 */
package net.garvotec.android.commons.uilib.view.swipereveallayout;

public interface SwipeRevealCallback {
}
