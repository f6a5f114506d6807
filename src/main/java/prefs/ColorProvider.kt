package prefs

/** A preference showing a color that can carry a marker (e.g. a lock when colors are not editable). */
interface ColorProvider {
    fun setMarkerVisible(visible: Boolean)
}
