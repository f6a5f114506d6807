package consent

/**
 * The consent information of the consent SDK, as MainActivity names it.
 */
typealias ConsentInfo = com.google.android.ump.ConsentInformation
