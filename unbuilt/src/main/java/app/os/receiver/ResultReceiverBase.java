/*
 * Empty interface extending IInterface, marked with ApiMarker.
 */
package app.os.receiver;

import android.os.IInterface;

import markers.ApiMarker;

@ApiMarker
public interface ResultReceiverBase extends IInterface {
}
