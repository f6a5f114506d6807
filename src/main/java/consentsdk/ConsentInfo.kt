package consentsdk

/**
 * The consent information of the consent SDK, as ConsentHost and ConsentManager name it.
 */
typealias ConsentInfo = com.google.android.ump.ConsentInformation
