/*
 * Adapter for preference screens that changes rows after the stock binding. Each payload bind goes
 * through the plain bind. Category rows lose start padding throughout their view tree, and other
 * rows show their icon frame only when the preference has an icon.
 */
package app.settings3

import android.view.View
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceViewHolder
import net.garvotec.android.worldclock.R

class PreferenceScreenAdapter(preferenceScreen: PreferenceScreen) :
    PreferenceGroupAdapter(preferenceScreen) {

    /**
     * Sends the payload-carrying bind on to the plain onBindViewHolder below.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        val view = holder.itemView
        // The stock bind runs first, so the padding and visibility set below override what it
        // applied.
        super.onBindViewHolder(holder, position)
        val preference = getItem(position)
        if (preference is PreferenceCategory) {
            // Clears start padding in the category row and in every nested ViewGroup that has
            // children.
            BasePreferenceFragment.setPaddingRecursively(view)
        } else {
            preference!!
            // Rows whose layout has no icon_frame are left as bound; otherwise a null icon gives
            // GONE and any icon gives VISIBLE.
            view.findViewById<View>(R.id.icon_frame)?.setVisibility(if (preference.icon == null) View.GONE else View.VISIBLE)
        }
    }
}
