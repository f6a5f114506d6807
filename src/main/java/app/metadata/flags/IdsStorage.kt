package app.metadata.flags

import android.content.SharedPreferences

/**
 * A stored set of ids (offer ids, purchased SKUs) kept in [preferences].
 */
interface IdsStorage {
    val preferences: SharedPreferences
    fun exists(id: String): Boolean
    fun add(id: String)
    fun getAll(): MutableSet<String>
}
