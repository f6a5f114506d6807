package app.settings3

import android.view.View
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.preference.c0_2
import androidx.preference.k0_2
import androidx.recyclerview.widget.g2_2
import net.garvotec.android.worldclock.R

class PreferenceScreenAdapter(preferenceScreen: PreferenceScreen) :
    c0_2(preferenceScreen) {

    /**
     * Sends the generic holder on to the typed p below.
     */
    override fun h(holder: g2_2, position: Int) {
        p(holder as k0_2, position)
    }

    override fun p(holder: k0_2, position: Int) {
        val view = holder.a
        super.p(holder, position)
        val preference = n(position)
        // Categories lose their start padding; other rows hide the icon frame when the preference
        // has no icon and show it otherwise.
        if (preference is PreferenceCategory) {
            BasePreferenceFragment.setPaddingRecursively(view)
        } else {
            preference!!
            view.findViewById<View>(R.id.icon_frame)?.setVisibility(if (preference.icon == null) View.GONE else View.VISIBLE)
        }
    }
}
