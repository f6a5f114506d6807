/*
 * Base activity that builds a fixed edge-to-edge frame around each screen's content. onCreate
 * applies the theme and edge-to-edge system bars, inflates the frame layout, keeps or removes its
 * toolbar, and shows or hides a bottom bar background before the superclass onCreate runs. After
 * that it inflates the subclass view from createContentView into the content slot and attaches an
 * insets listener to the container. Every setContentView overload throws, so the frame is set only
 * through getContentViewLayoutId and createContentView.
 */
package net.garvotec.android.commons.themes.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.utils.ThemeAttributes
import com.google.android.material.appbar.MaterialToolbar
import insets.InsetsListener
import kotlin.reflect.ContentViewCreator
import net.garvotec.android.commons.uilib.UiLibActivity
import net.garvotec.android.worldclock.R
import theme.ThemeManager

/**
 *  Base activity with edge-to-edge support.
 *
 * @property displayHomeAsUp Whether the activity shall show the Up button. true by default.
 * @property lightStatusBar Whether the activity is going to use light or dark status bar.
 * @property hideToolbar Whether the activity should hide toolbar instance.
 * @property showBottomNavBackground Whether the activity should show a background for bottom navigation bar in the primary color.
 */
abstract class EdgeToEdgeSupportingThemeActivity @JvmOverloads constructor(
    displayHomeAsUp: Boolean = true,
    private val lightStatusBar: Boolean = false,
    private val hideToolbar: Boolean = false,
    private val showBottomNavBackground: Boolean = false,
) : UiLibActivity(displayHomeAsUp) {

    private val contentLayoutId = R.layout.activity_edge_to_edge_supporting_theme

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is applied before any view is inflated, so the layout below resolves the
        // chosen theme attributes.
        ThemeManager.applyTheme(this, lightStatusBar, true)
        val colorPrimary = ThemeAttributes.resolveContextAttribute(this, R.attr.colorPrimary)
        // SystemBarStyle.dark requests light system bar icons over the primary color as the scrim.
        enableEdgeToEdge(
            SystemBarStyle.dark(colorPrimary)
        )
        // This calls super.setContentView because this class's own overloads throw.
        super.setContentView(getContentViewLayoutId())
        val toolbar: Toolbar = findViewById<MaterialToolbar>(R.id.ee_activity_toolbar)
        // Removing the toolbar takes it out of the layout, and in that case no action bar is set.
        if (hideToolbar) {
            findViewById<LinearLayout>(R.id.ee_activity_container)
                .removeView(toolbar)
        } else {
            delegate.setSupportActionBar(toolbar)
        }

        // The overflow icon is tinted even when the toolbar was removed, because the toolbar
        // object still exists.
        toolbar.overflowIcon?.setTint(ThemeAttributes.resolveContextAttribute(this, R.attr.colorOnPrimary))
        if (showBottomNavBackground) {
            findViewById<View>(R.id.ee_activity_bottom_navigation_background).visibility = View.VISIBLE
            findViewById<View>(R.id.ee_activity_bottom_navigation_background).setBackgroundColor(
                ThemeAttributes.resolveContextAttribute(this, R.attr.colorPrimary))
        } else {
            findViewById<View>(R.id.ee_activity_bottom_navigation_background).visibility = View.GONE
        }
        // The superclass onCreate is called after the frame views exist, and the subclass content
        // is added only afterwards.
        super.onCreate(savedInstanceState)
        // The subclass view is sized to match the content slot in both directions before it is
        // added.
        findViewById<ViewGroup>(R.id.ee_activity_content).also { parent ->
            (createContentView().createView(this, parent) as View).also { view ->
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                parent.addView(view)
            }
        }
        findViewById<View>(R.id.ee_activity_container).also { container ->
            ViewCompat.setOnApplyWindowInsetsListener(container, InsetsListener(9))
        }

    }

    abstract fun createContentView(): ContentViewCreator

    /**
     * An overriding layout must still contain every ee_activity_ id looked up in onCreate, because
     * those results are used without null checks.
     */
    open fun getContentViewLayoutId(): Int {
        return contentLayoutId
    }

    /**
     * Every overload throws, so content has to go through createContentView and
     * getContentViewLayoutId instead.
     */
    override fun setContentView(view: View?) {
        throw UnsupportedOperationException(
            "setContentView() is not allowed. " +
                    "Override createContentView() or getContentViewLayoutId() " +
                    "instead."
        )
    }

    final override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        throw UnsupportedOperationException(
            "setContentView() is not allowed. " +
                    "Override createContentView() or getContentViewLayoutId() " +
                    "instead."
        )
    }

    final override fun setContentView(layoutResID: Int) {
        throw UnsupportedOperationException(
            "setContentView() is not allowed. " +
                    "Override createContentView() or getContentViewLayoutId() " +
                    "instead."
        )
    }

    companion object {
        const val defaultValue = 0
    }

}
