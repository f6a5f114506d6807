package consent

/**
 * The consent information of the consent SDK, as the consent hosts' getConsentForm() names it.
 */
typealias ConsentInformation = com.google.android.ump.ConsentInformation
