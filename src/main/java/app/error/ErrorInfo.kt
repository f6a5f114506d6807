package app.error

import androidx.annotation.DrawableRes

/**
 * An error as a screen shows it: a message, an icon (0 for none) and an optional action button whose
 * callback gets the screen.
 */
data class ErrorInfo(
    val throwable: Throwable,
    val errorMessage: String,
    val actionText: String? = null,
    val onActionButtonClickCallback: ((ErrorInfoFactory.ErrorActionListener) -> Any?)? = null,
    @DrawableRes val icon: Int = 0,
)
