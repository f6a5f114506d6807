/*
 * Preference category header that, like the ads preference, sets its key from
 * pref_key_ads_category and its title from a string resource in every constructor, replacing
 * whatever the XML attributes supplied.
 */
package net.garvotec.android.commons.ads.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.preference.PreferenceCategory
import net.garvotec.android.worldclock.R

@Keep
public class AdsPreferenceCategory : PreferenceCategory {

    /**
     * Passes null attributes explicitly, so this category is built with no XML values at all.
     */
    public constructor(context: Context) : super(context, null) {
        key = context.getString(R.string.pref_key_ads_category)
        setTitle(R.string.global_preferences_category_ads)
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        key = context.getString(R.string.pref_key_ads_category)
        setTitle(R.string.global_preferences_category_ads)
    }

    /**
     * Forwards 0 as the default style resource, so only defStyle can supply themed defaults.
     */
    public constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
        0
    ) {
        key = context.getString(R.string.pref_key_ads_category)
        setTitle(R.string.global_preferences_category_ads)
    }

    public constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) :
            super(context, attrs, defStyle, defStyleRes) {
        key = context.getString(R.string.pref_key_ads_category)
        setTitle(R.string.global_preferences_category_ads)
    }
}
