/*
 * Base type for offer events, with two shared key formatters and a helper that saves a string
 * array into SharedPreferences as indexed entries plus a size.
 */
package app.offers3

import android.content.SharedPreferences

abstract class OfferEvent {

    companion object {
        val indexKeyFormatter = PrefixKeyFactory(1)
        val yearKeyFormatter = PrefixKeyFactory(2)

        /**
         *  Stores the ids as an indexed array together with its size.
         */
        fun writeIdsArray(preferences: SharedPreferences, ids: Array<String>) {
            val editor = preferences.edit()
            editor.putInt("ids_array_size", ids.size)
            for (i in ids.indices) {
                editor.putString("ids_array_$i", ids[i])
            }
            editor.apply()
        }
    }
}
