package ui.rating

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RatingDialogViewModel(
    val titleText: String?,
    val messageText: String?,
    val positiveLabel: String?,
    val negativeLabel: String?,
    val appVersion: String
) : ViewModel() {

    /**
     * Every new view model starts in the DIALOG state.
     */
    val dialogTypeLiveData = MutableLiveData(RatingStatus.DIALOG)
}
