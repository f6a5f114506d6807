package app.storage

import android.content.SharedPreferences
import app.metadata.flags.IdsStorage
import app.offers3.ComputedValueSupplier
import app.offers3.OfferEvent

/**
 * Ids kept as an indexed array in [preferences]; read once, written back on every add.
 */
class SharedPreferencesStorage(override val preferences: SharedPreferences) : IdsStorage {

    @Suppress("UNCHECKED_CAST")
    private val ids: MutableSet<String> by lazy { ComputedValueSupplier(this, 0).invoke() as MutableSet<String> }

    override fun exists(id: String): Boolean = id in ids

    override fun add(id: String) {
        ids.add(id)
        OfferEvent.writeIdsArray(preferences, ids.toTypedArray())
    }

    override fun getAll(): MutableSet<String> = ids
}
