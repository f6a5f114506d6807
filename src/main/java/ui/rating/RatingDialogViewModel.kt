package ui.rating

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import rating.RatingSession
import solnevik.billing.BillingTask

/**
 * The translation rating of one session. The upload (BillingTask type 9) sends it to [server] for
 * the project [projectId] and the language [langCode], under the client id [clientId].
 */
class RatingDialogViewModel(
    val projectId: String?,
    val langCode: String?,
    val server: String?,
    val clientId: String?,
    val appVersion: String
) : ViewModel() {

    constructor(session: RatingSession) :
        this(session.projectId, session.langCode, session.server, session.clientId, session.appVersion)

    /**
     * Every new view model starts in the DIALOG state.
     */
    val dialogTypeLiveData = MutableLiveData(RatingStatus.DIALOG)

    fun updateDialogType(status: RatingStatus) {
        dialogTypeLiveData.value = status
    }

    /**
     * Sends the rating in the background; the outcome arrives as SUCCESS or ERROR.
     */
    fun uploadRating(rating: Int) {
        viewModelScope.launch { uploadInBackground(rating) }
    }

    suspend fun sendRating(rating: Int) {
        coroutineScope { BillingTask(this@RatingDialogViewModel, rating).invoke(this) }
    }
}
