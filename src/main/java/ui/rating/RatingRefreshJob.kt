package ui.rating

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RatingDialogViewModel.refresh(
    rating: Int,
) {
    // refreshBackgroundTask runs on the IO dispatcher, and the caller suspends until it returns.
    withContext(Dispatchers.IO) { refreshBackgroundTask(rating) }
}
