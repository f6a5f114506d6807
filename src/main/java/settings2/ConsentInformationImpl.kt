package settings2

/**
 * The consent information of the consent SDK, as the consent hosts' onConsentInfoReady names it.
 */
typealias ConsentInformationImpl = com.google.android.ump.ConsentInformation
