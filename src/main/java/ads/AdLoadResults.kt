package ads

/*
 * The outcome of AdProvider.reloadAd under the names the providers use. All of them are
 * AdProvider.Companion.AdResult, the type AdManagerImpl reads.
 */

typealias LoadResult = AdProvider.Companion.AdResult

typealias AdLoadStatus = AdProvider.Companion.AdResult

/** An ad came and is shown in the view. */
object AdLoadSuccessResult : AdProvider.Companion.AdResult.AdLoadSuccess()

typealias AdLoadedResult = AdLoadSuccessResult

/** No ad came (for example "no fill"); the view stays hidden. */
object AdLoadFailedResult : AdProvider.Companion.AdResult.AdLoadFailed()
