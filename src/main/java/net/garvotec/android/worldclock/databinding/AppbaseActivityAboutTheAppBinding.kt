package net.garvotec.android.worldclock.databinding

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * View binding of layout appbase_activity_about_the_app.
 */
class AppbaseActivityAboutTheAppBinding(
    val root: ScrollView,
    val appName: TextView,
    val copyright: TextView,
    val crashlyticsId: TextView,
    val extraCreditsContent: TextView,
    val extraCreditsTitle: TextView,
    val librariesContainer: LinearLayout,
    val version: TextView,
)
