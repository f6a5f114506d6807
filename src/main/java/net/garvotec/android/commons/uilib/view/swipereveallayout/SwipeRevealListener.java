/*
 * Package-private interface with no methods, visible only inside this package.
 */
package net.garvotec.android.commons.uilib.view.swipereveallayout;

interface SwipeRevealListener {
}
