package ranges

import offer.Offer

/**
 * The days of a special-day sale, both ends included, under the name the merged
 * app.misc.TaggedValueHolder gives them (it holds them for LocalDate only).
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ClosedBounds<T> = Offer
