package ui.rating

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RatingDialogViewModel.uploadInBackground(
    rating: Int,
) {
    // sendRating runs on the IO dispatcher, and the caller suspends until it returns.
    withContext(Dispatchers.IO) { sendRating(rating) }
}
