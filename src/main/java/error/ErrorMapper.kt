/*
 * Turns a thrown error into the message, button and icon shown to the user. The first matching
 * type decides the result: HTTP 401 and 412 ask for an app upgrade and link to the store page;
 * other HTTP codes show a generic message whose OK button closes the screen; an unknown host
 * reports no internet connection with a button to the wireless settings; interrupted or timed-out
 * I/O reports a network error. Each button action is built here but runs only when the user
 * presses it.
 */
package error

import android.content.Context
import app.billing.ProductFieldSelector
import app.error.ErrorInfo
import app.error.ErrorInfoFactory
import net.garvotec.android.worldclock.R
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorMapper : ErrorInfoFactory {

    override fun createErrorInfo(context: Context, throwable: Throwable): ErrorInfo {
        // Branches are checked in order and each one returns. For example, an HttpException with
        // code 500 falls to the inner else branch, and its message is formatted with the class
        // name "HttpException".
        when (throwable) {
            is HttpException -> {
                // server returned error that app is not supported
                when (throwable.code()) {
                    // Both codes get the same upgrade screen; action type 0 opens the store page.
                    401, 412 -> return ErrorInfo(
                            throwable = throwable,
                            errorMessage = context.getString(R.string.generic_error_app_needs_upgrade_msg),
                            actionText = context.getString(R.string.generic_error_app_needs_upgrade_btn),
                            onActionButtonClickCallback = ErrorAction(context, 0),
                            icon = R.drawable.ic_system_update_black_24dp
                    )
                    else -> return ErrorInfo(
                            throwable = throwable,
                            actionText = context.getString(android.R.string.ok),
                            onActionButtonClickCallback = ErrorAction(context, 1),
                            errorMessage = context.getString(R.string.generic_error_msg, throwable.javaClass.simpleName),
                    )
                }
            }
            is UnknownHostException -> {
                // Action type 2 has no branch of its own in ErrorAction, so it reaches the else
                // branch there and opens the wireless settings.
                return ErrorInfo(
                        throwable = throwable,
                        actionText = context.getString(R.string.generic_error_not_connected_to_the_internet_btn),
                        onActionButtonClickCallback = ErrorAction(context, 2),
                        errorMessage = context.getString(R.string.generic_error_not_connected_to_the_internet_msg),
                        icon = R.drawable.ic_cloud_off_black_24dp

                )
            }
            is InterruptedIOException, is SocketTimeoutException -> {
                // SocketTimeoutException extends InterruptedIOException, so the first type test
                // already matches timeouts.
                return ErrorInfo(
                        throwable = throwable,
                        actionText = context.getString(R.string.generic_error_network_error_btn),
                        onActionButtonClickCallback = ProductFieldSelector(6),
                        errorMessage = context.getString(R.string.generic_error_network_error_msg),
                        icon = R.drawable.ic_cloud_off_black_24dp
                )
            }
        }
        // Reached for any other throwable. Only a message is set, built from the class's simple
        // name (for example "IllegalStateException"), with no action text, callback or icon.
        return ErrorInfo(
                throwable = throwable,
                errorMessage = context.getString(R.string.generic_error_msg, throwable.javaClass.simpleName)
        )
    }


}
