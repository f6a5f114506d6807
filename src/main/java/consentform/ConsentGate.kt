package consentform

/**
 * The consent information of the consent SDK, as ConsentHost names it where it asks for an update.
 */
typealias ConsentGate = com.google.android.ump.ConsentInformation
