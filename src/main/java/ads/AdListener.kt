package ads

/**
 * Marks the host of an ad view that AdProviders.fallbackProvider binds an ad to (see
 * AdViewFactory.bindView).
 */
interface AdListener
