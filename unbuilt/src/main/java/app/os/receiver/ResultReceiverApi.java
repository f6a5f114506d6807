/*
 * IInterface extension exposing a class-name constant whose dollar signs become dots at class
 * load.
 */
package app.os.receiver;

import android.os.IInterface;

import markers.ApiMarker;

@ApiMarker
public interface ResultReceiverApi
        extends IInterface {
    String RESULT_RECEIVER_CLASS_NAME = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
