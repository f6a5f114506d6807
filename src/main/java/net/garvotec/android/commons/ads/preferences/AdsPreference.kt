/*
 * Settings entry whose every constructor runs the matching Preference super constructor and then
 * sets the key from the pref_key_ads string resource and a fixed title resource, so instances
 * built in code and inflated from XML get the same key and title.
 */
package net.garvotec.android.commons.ads.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.preference.Preference
import net.garvotec.android.worldclock.R

@Keep
public class AdsPreference : Preference {

    public constructor(context: Context) : super(context) {
        // This runs after super, so it replaces any key or title given in the XML attributes.
        key = context.getString(R.string.pref_key_ads)
        setTitle(R.string.global_preferences_ads_type)
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        key = context.getString(R.string.pref_key_ads)
        setTitle(R.string.global_preferences_ads_type)
    }

    public constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        key = context.getString(R.string.pref_key_ads)
        setTitle(R.string.global_preferences_ads_type)
    }

    public constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) :
            super(context, attrs, defStyle, defStyleRes) {
        key = context.getString(R.string.pref_key_ads)
        setTitle(R.string.global_preferences_ads_type)
    }
}
