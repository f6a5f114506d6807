package privacy

/**
 * The consent information of the consent SDK, as MainActivity's onConsentInfoReady names it.
 */
typealias ConsentInfoImpl = com.google.android.ump.ConsentInformation
