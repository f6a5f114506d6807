package app.settings

import android.content.Context
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.billing2.SkuEntitlements
import net.garvotec.android.commons.preferences.ColorPreference
import net.garvotec.android.worldclock.R

// Each mode selects a different single-argument callback body.
class SettingsFunction(@JvmField val mode: Int) : (Any?) -> Any? {

    /**
     * Each mode casts its argument to a fixed type; a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (mode) {
            1 -> {
                val context = o as Context
                val platinumSku = context.getString(R.string.sku_platinum_edition)
                val includedSkus = arrayOf(
                    context.getString(R.string.sku_platinum_edition_25_pct_off),
                    context.getString(R.string.sku_platinum_edition_50_pct_off),
                    context.getString(R.string.sku_customization_pack),
                ).toSet()
                SkuEntitlements(arrayOf(Pair(platinumSku, includedSkus)))
            }
            // Scales 0..255 to a percentage with integer division, e.g. 128 gives 12800 / 255 =
            // 50%, 255 gives 100%.
            6 -> "${(o as Int) * 100 / 255}%"
            7 -> "${o as Int}°"
            8 -> (o as Int).toString()
            9 -> (o as Sequence<*>).iterator()
            10 -> o
            11 -> o == null
            12 -> (o as Preference) is ColorPreference
            13 -> (o as Preference) is EditTextPreference
            14 -> (o as Preference) is SwitchPreference
            15 -> {
                var text = o as String
                // Blank text shorter than 4 becomes four spaces, longer blank text is kept, and
                // other text gets a four-space prefix, e.g. "" -> "    ", "ab" -> "    ab".
                if (text.isBlank()) {
                    if (text.length < 4) {
                        text = "    "
                    }
                } else {
                    text = "    " + text
                }
                text
            }
            else -> throw IllegalArgumentException("Unknown mode $mode")
        }
    }
}
