/*
 * Hosts the background-work tips screen. createContentView supplies a FrameLayout with id
 * R.id.content, and onCreate adds a TipsFragment into that container, tagged with its canonical
 * class name.
 */
package net.garvotec.android.commons.backgroundservicesupport

import android.os.Bundle
import android.widget.FrameLayout
import ui.layout.ViewCreatorFactory
import kotlin.reflect.ContentViewCreator
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R
import tips.TipsFragment

/**
 * Activity hosting the fragment with tips on keeping background work running.
 */
class BackgroundWorkTipsActivity : EdgeToEdgeSupportingThemeActivity(
    displayHomeAsUp = true
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentManager = supportFragmentManager
        val tag = TipsFragment::class.java.canonicalName
        // Adds the fragment only when none with this tag exists, so a fragment the manager
        // restored after recreation is not stacked with a second copy.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.content, TipsFragment(), tag)
            fragmentTransaction.commit()
        }
    }

    override fun createContentView(): ContentViewCreator {
        return ViewCreatorFactory {
            FrameLayout(this).apply { id = R.id.content }
        }
    }

    companion object {
        /** Extra-free start: the screen has no state to pass in. */
        const val INITIAL_VALUE = 0
    }
}
