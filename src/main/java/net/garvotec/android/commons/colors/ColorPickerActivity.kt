/*
 * Lets the user pick a color and returns it to the caller. onCreate restores the color and tab
 * from saved state or the starting intent and pushes them into the view built by
 * createContentView. It then wires callbacks that finish with OK or CANCELED. onSaveInstanceState
 * writes the current color and tab back for recreation.
 */
package net.garvotec.android.commons.colors

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import colorpicker2.ColorPickerView
import ui.layout.ViewCreatorFactory
import kotlin.reflect.ContentViewCreator
import colorpicker2.ColorPickerView.Tab
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity

/**
 * Activity letting the user pick a color.
 */
class ColorPickerActivity : EdgeToEdgeSupportingThemeActivity() {

    private var currentColor: Int = Color.CYAN
    private lateinit var currentTab: Tab
    lateinit var colorPickerView: ColorPickerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tag = intent.getSerializableExtra(KEY_HOST_TAG)

        // A saved bundle wins even without the key, then yielding 0. Otherwise the intent's
        // initial color is used, also defaulting to 0.
        currentColor =
            savedInstanceState?.run {
                getInt(KEY_CURRENT_COLOR)
            } ?: run {
                intent.getIntExtra(KEY_INITIAL_COLOR, 0)
            }
        // The tab falls back from saved state to the intent's initial tab name, and to "hsv" when
        // that extra is absent.
        currentTab =
            savedInstanceState?.getParcelable<Tab>(KEY_CURRENT_TAB)
                ?: Tab.forValueOrThrow(intent.getStringExtra(KEY_INITIAL_TAB) ?: "hsv")

        // colorPickerView must already be assigned by createContentView here, or the lateinit
        // access throws.
        colorPickerView.color = currentColor
        colorPickerView.selectedTab = currentTab

        // The result echoes the host tag read from the starting intent, so the caller can match
        // the reply, and puts the color under "extra.result".
        colorPickerView.onColorSelectedCallback = { color ->
            setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra(KEY_HOST_TAG, tag)
                    .putExtra("extra.result", color)
            )
            finish()
        }
        colorPickerView.onCancelledCallback = {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        colorPickerView.onTabSelectedCallback = { tab ->
            currentTab = tab
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The color is read from the view only once the lateinit view exists; otherwise the last
        // stored currentColor is saved. The tab needs no read because onTabSelectedCallback keeps
        // currentTab current.
        if (::colorPickerView.isInitialized) {
            currentColor = colorPickerView.color
        }
        outState.putInt(KEY_CURRENT_COLOR, currentColor)
        outState.putParcelable(KEY_CURRENT_TAB, currentTab)
    }

    override fun createContentView(): ContentViewCreator {
        return ViewCreatorFactory {
            ColorPickerView(this).also { colorPickerView = it }
        }
    }

    companion object {
        private const val KEY_HOST_TAG = "extra.tag"
        private const val KEY_INITIAL_COLOR = "selected.color"
        private const val KEY_CURRENT_COLOR = "state.current.color"
        private const val KEY_CURRENT_TAB = "state.current.tab"
        private const val KEY_INITIAL_TAB = "selected.tab"
    }

}
