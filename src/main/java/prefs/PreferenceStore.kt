package prefs

/**
 * The store of a settings screen's values that BaseSettingsFragment names; its callers call no
 * member of it.
 */
interface PreferenceStore
