package ads

/**
 * Marks the host of an ad view that AdProviders.adViewFactory binds an ad to (see
 * AdViewFactory.bindView).
 */
interface AdListener
