/*
 * Keeps an in-memory cache of typed preference values, indexed by string-resource ID, in step with
 * the default shared preferences. registerPreferenceChangeListener must run first. It sets
 * preferences and fills keys, keyToResId, defaultValues and cachedValues, which put, theme and the
 * change callback all rely on. put writes through an editor and into the cache at once.
 * onSharedPreferenceChanged re-reads any changed registered key, using the cached value's runtime
 * type to choose the getter.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import android.util.SparseArray
import androidx.annotation.StringRes
import app.utils.AndroidLogger
import net.garvotec.android.worldclock.R

/**
 * As the registered listener, this object hears every change to the default shared preferences,
 * not only changes made through put.
 */
object PreferenceRegistry : SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in registerPreferenceChangeListener; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    /**
     * The capacity 20 only presizes the array. Each value has the type of its registered default,
     * and that type decides how later changes are read back.
     */
    val cachedValues = SparseArray<Any>(20)

    /**
     * Reverse of keys, used by the change callback to turn a changed key string back into its
     * resource ID.
     */
    val keyToResId = mutableMapOf<String, Int>()

    // Key strings by their string-res ID
    val keys = SparseArray<String>()

    val defaultValues = SparseArray<Any>()

    // Keys starting with one of these prefixes are expected to be missing from keyToResId
    val keyPrefixes = setOf(
        "showActionInNotificationArea_",
        "IABTCF_"
    )

    val theme: String
        get() {
            // A negative index means the theme key was never registered, so there is no cached
            // value to return.
            if (cachedValues.indexOfKey(R.string.pref_key_theme) < 0) {
                throw UnsupportedOperationException("Preference key ${defaultValues.get(R.string.pref_key_theme)} has no defaults defined")
            }
            // Throws ClassCastException if the theme key was registered with a non-String default.
            return cachedValues.get(R.string.pref_key_theme) as String
        }

    /**
     * Registers the given preferences (string-res ID of the key to its default), loads their stored
     * values into the cache and keeps the cache in step with the default shared preferences.
     */
    fun registerPreferenceChangeListener(context: Context, defaults: Map<Int, Any>) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        for ((resId, defaultValue) in defaults) {
            val key = context.getString(resId)
            keys.put(resId, key)
            keyToResId[key] = resId
            defaultValues.put(resId, defaultValue)
            // Seeds the cache with the stored value, or with the default when nothing is stored; a
            // Boolean default of true on an empty store caches true.
            cachedValues.put(resId, readPreferenceValue(preferences, key, defaultValue))
        }
        // Registered after the loop, so any callback can already find every key of this call in
        // keyToResId.
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    fun setTheme(theme: String) = put(R.string.pref_key_theme, theme)

    /**
     * Stores the value of a registered preference; the change listener updates the cache.
     */
    fun put(@StringRes keyRes: Int, value: Any) {
        // An unregistered resource ID fails here, before any editor is opened.
        val key = keys.get(keyRes) ?: throw UnsupportedOperationException("Preference key $keyRes is not registered")
        val editor = preferences.edit()
        // Only these five types can be written; any other type throws before apply, so nothing is
        // stored.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw UnsupportedOperationException("value is of unsupported class: ${value.javaClass.name}")
        }
        editor.apply()
        // Caching here makes the new value readable at once, without waiting for the listener,
        // which later stores the same value again.
        cachedValues.put(keyRes, value)
    }

    fun readPreferenceValue(
        preferences: SharedPreferences,
        key: String,
        defaultValue: Any?
    ): Any? {
        // The default's runtime type picks the getter; an Int default of 5 reads with getInt and
        // yields 5 when the key is absent.
        return when (defaultValue) {
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is String -> preferences.getString(key, defaultValue)
            is Int -> preferences.getInt(key, defaultValue)
            is Long -> preferences.getLong(key, defaultValue)
            is Float -> preferences.getFloat(key, defaultValue)
            // Reached from the change callback when the cached value is null; nothing is read from
            // the store.
            null -> null
            else -> throw UnsupportedOperationException("defaultValue is of unsupported class: ${defaultValue.javaClass.name}")
        }
    }

    /**
     * Clearing the preferences can report a null key; the cache is then left as it was.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == null) {
            AndroidLogger.wtf("onSharedPreferenceChanged called with null key value")
            return;
        }

        @StringRes
        val keyStringRes: Int? = keyToResId[key]

        if (keyStringRes != null) {
            val oldValue = cachedValues.get(keyStringRes)
            // The old value serves as both type template and fallback, so a removed key keeps its
            // previous cached value.
            val newValue = readPreferenceValue(sharedPreferences, key, oldValue)
            // Both values pass through maskSecret before they are logged.
            AndroidLogger.debug(
                "Replacing value `%s` of `%s` with `%s`",
                AndroidLogger.maskSecret(oldValue),
                key,
                AndroidLogger.maskSecret(newValue)
            )
            cachedValues.put(keyStringRes, newValue)
        } else if (!keyPrefixes.any { key.startsWith(it) }) {
            AndroidLogger.wtf("Unable to find keyStringRes for key $key, map is $keyToResId")
        }
    }
}
