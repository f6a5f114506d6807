/*
 * Builds a color picker from the view_color_picker layout and fails fast if any required child
 * view is absent. It then wires the seek bars, palette, tab buttons and action buttons to a shared
 * ColorModel. Input from the bars and the palette goes to ColorPickerCallback objects. A
 * ColorUpdater is set as the model's updater, fanning out to one ChannelUpdater per seek bar plus
 * the preview, hex field and palette. The model holds the current color, so the color property
 * reads and writes it rather than keeping its own copy.
 */
package colorpicker2

import android.content.Context
import android.os.Parcelable
import androidx.annotation.IdRes
import kotlinx.parcelize.Parcelize
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.ColorPickerBinding
import app.settings.ClickDispatcher
import app.settings.SettingsFunction
import app.utils.LambdaAdapter
import helpers.ViewVisibility
import colorpicker2.ColorPickerView.Tab
import net.garvotec.android.commons.colors.views.ColorTableView
import net.garvotec.android.commons.colors.views.EnhancedSeekBarView
import net.garvotec.android.worldclock.R

class ColorPickerView(context: Context) : FrameLayout(context, null, 0) {

    internal val binding: ColorPickerBinding

    var onColorSelectedCallback: ((Int) -> Unit)? = null
    var onCancelledCallback: (() -> Unit)? = null

    /**
     * The initializer assigns the backing field directly, so this setter does not run at
     * construction, and panel visibility stays as the layout defines it until selectedTab is first
     * assigned.
     */
    var selectedTab: Tab = Tab.HSV
        set(value) {
            // Hides any soft keyboard shown for this window before the panels change.
            val ims = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            ims.hideSoftInputFromWindow(windowToken, 0)

            for (tab in Tab.entries) {
                val visible = value == tab
                val viewId = tab.panelId
                val view = findViewById<View>(viewId)
                if (view == null) {
                    // A missing panel throws before field is updated, so selectedTab keeps its old
                    // value, though panels handled earlier in the loop stay changed.
                    throw IllegalArgumentException(
                        String.format(
                            "Unable to find view 0x%08x for tab %s",
                            viewId,
                            tab.name
                        )
                    )
                } else {
                    // INVISIBLE rather than GONE keeps hidden panels taking space in the layout.
                    view.visibility = if (visible) VISIBLE else INVISIBLE
                    findViewById<Button>(tab.buttonId).isSelected = visible
                }
            }
            field = value
            // Runs only after field holds the new value, so reading selectedTab inside the
            // callback gives the new tab.
            onTabSelectedCallback?.invoke(value)
        }
    var onTabSelectedCallback: ((Tab) -> Unit)? = null

    var color: Int
        get() {
            // Computed from the model on every read, with alpha in 0–255 and hsv as hue,
            // saturation and value in the form Color.HSVToColor expects.
            return Color.HSVToColor(colorModel.alpha, colorModel.hsv)
        }
        set(value) {
            colorModel.setColor(value)
        }

    /**
     * Contains all the material of the color model.
     */
    internal val colorModel = ColorModel()

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, then added explicitly, so the inflated root becomes this
        // FrameLayout's single child.
        val view = inflater.inflate(R.layout.view_color_picker, this, false)
        addView(view)

        //region Initialization of view binding

        // Every view the layout must contain, checked in layout order
        for (id in intArrayOf(
            R.id.buttonCancel,
            R.id.buttonHex,
            R.id.buttonHsv,
            R.id.buttonOk,
            R.id.buttonPalette,
            R.id.buttonRgb,
            R.id.buttonTransparent,
            R.id.colorPreview,
            R.id.mode_panel_hex,
            R.id.hexLabel,
            R.id.hexValue,
            R.id.hexValueUpdateButton,
            R.id.mode_panel_hsv,
            R.id.seekBarAlpha1,
            R.id.seekBarHue,
            R.id.seekBarLightness,
            R.id.seekBarSaturation,
            R.id.mode_panel_palette,
            R.id.colorTable,
            R.id.mode_panel_rgb,
            R.id.seekBarAlpha2,
            R.id.seekBarBlue,
            R.id.seekBarGreen,
            R.id.seekBarRed
        )) {
            // Stops at the first absent ID and reports it by resource name, before any of the
            // lookups below can return null.
            if (view.findViewById<View>(id) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }

        // run makes the findViewById calls resolve against the inflated child; since that child is
        // this view's only child, the results match lookups made through this view.
        binding = view.run {
            ColorPickerBinding(
                view,
                findViewById<Button>(R.id.buttonCancel),
                findViewById<Button>(R.id.buttonOk),
                findViewById<Button>(R.id.buttonTransparent),
                findViewById<TextView>(R.id.colorPreview),
                findViewById<FrameLayout>(R.id.previewContainer),
                4
            )
        }

        //endregion Initialization of view binding

        //region Tab Buttons

        val tabs = Tab.entries
            .map {
                // Pairs each tab with its button, walking Tab.entries in declaration order.
                it to findViewById<Button>(it.buttonId)
            }.toList()
        for (entry in tabs) {
            // Each tab button gets its own dispatcher holding the tab it stands for.
            entry.second.setOnClickListener(
                ClickDispatcher(
                    4,
                    this,
                    entry.first
                ) as View.OnClickListener
            )
        }

        //endregion Tab Buttons

        //region Seek bars


        val seekBarAlpha = findViewById<EnhancedSeekBarView>(R.id.seekBarAlpha1)
        val seekBarAlpha2 = findViewById<EnhancedSeekBarView>(R.id.seekBarAlpha2)
        val seekBarBlue = findViewById<EnhancedSeekBarView>(R.id.seekBarBlue)
        val seekBarRed = findViewById<EnhancedSeekBarView>(R.id.seekBarRed)
        val seekBarGreen = findViewById<EnhancedSeekBarView>(R.id.seekBarGreen)
        val seekBarHue = findViewById<EnhancedSeekBarView>(R.id.seekBarHue)
        val seekBarSaturation = findViewById<EnhancedSeekBarView>(R.id.seekBarSaturation)
        val seekBarLightness = findViewById<EnhancedSeekBarView>(R.id.seekBarLightness)

        // Numbering differs from the updaters below: the input callbacks use 1 to 8 for the bars
        // and 0 for the palette, while ChannelUpdater channels run 0 to 7.
        val channelSeekBarMap = mapOf(
            seekBarAlpha to ColorPickerCallback(this, 1),
            seekBarAlpha2 to ColorPickerCallback(this, 2),
            seekBarBlue to ColorPickerCallback(this, 3),
            seekBarRed to ColorPickerCallback(this, 4),
            seekBarGreen to ColorPickerCallback(this, 5),
            seekBarHue to ColorPickerCallback(this, 6),
            seekBarSaturation to ColorPickerCallback(this, 7),
            seekBarLightness to ColorPickerCallback(this, 8)
        );

        for ((first, second) in channelSeekBarMap) {
            // Each bar's progress changes go through a LambdaAdapter to that bar's own callback.
            first.onProgressChangedCallback = LambdaAdapter(second, 1) as (Int) -> Unit
        }

        //endregion seek bars

        //region colorModel callbacks

        val hexValue = findViewById<TextView>(R.id.hexValue)
        val colorTable = findViewById<ColorTableView>(R.id.colorTable)

        // Listed in the same order as the bars above; ColorUpdater calls them in array order
        // before it refreshes the preview.
        val updaters = arrayOf<(ColorModel) -> Unit>(
            ChannelUpdater(seekBarAlpha, 0),
            ChannelUpdater(seekBarAlpha2, 1),
            ChannelUpdater(seekBarBlue, 2),
            ChannelUpdater(seekBarRed, 3),
            ChannelUpdater(seekBarGreen, 4),
            ChannelUpdater(seekBarHue, 5),
            ChannelUpdater(seekBarSaturation, 6),
            ChannelUpdater(seekBarLightness, 7)
        )

        colorModel.updater = ColorUpdater(updaters, this, hexValue, colorTable)
        colorTable.onColorSelectedCallback = ColorPickerCallback(this, 0)

        //endregion colorModel callbacks

        //region buttons

        colorModel.setColor(Color.BLACK)
        // Cancel, OK and transparent share one listener class, told apart by 0, 1 and 2.
        binding.cancelButton.setOnClickListener(ColorButtonListener(this, 0))
        binding.okButton.setOnClickListener(ColorButtonListener(this, 1))
        binding.transparentButton.setOnClickListener(ColorButtonListener(this, 2))

        //endregion buttons

        //region value formatters

        val percentageFormatter = SettingsFunction(6) as (Int) -> String
        // One formatter instance is shared by the lightness, saturation and both alpha bars, while
        // hue gets its own.
        seekBarLightness.valueFormatter = percentageFormatter
        seekBarSaturation.valueFormatter = percentageFormatter
        seekBarAlpha.valueFormatter = percentageFormatter
        seekBarAlpha2.valueFormatter = percentageFormatter
        seekBarHue.valueFormatter = SettingsFunction(7) as (Int) -> String

        //endregion value formatters

        //region hexValue edit text

        findViewById<Button>(R.id.hexValueUpdateButton)
                .setOnClickListener(ClickDispatcher(5, hexValue, this) as View.OnClickListener)
        //endregion hexValue edit text
    }

    /**
     * Hides the cancel button when the font scale is larger than 1 or the resource bool disables it
     */
    override fun onAttachedToWindow() {
        // Runs on every attach, so the button state follows the configuration current at that
        // moment.
        super.onAttachedToWindow()
        val configuration = resources.configuration
        // The font scale test is strict: 1.0 keeps the button and 1.1 hides it, while a false
        // resource bool hides it at any scale.
        val hideButton =
            configuration.fontScale > 1.0 || !resources.getBoolean(R.bool.color_picker_cancel_button_visible)
        ViewVisibility.setVisible(binding.cancelButton, !hideButton)
    }

    /**
     * The picker's tabs: the value names a tab in the intent ("hsv", "rgb", "hex", "palette"), and
     * each tab has its button and its panel.
     */
    @Parcelize
    enum class Tab(val value: String, @IdRes val buttonId: Int, @IdRes val panelId: Int) : Parcelable {
        /**
         * Declaration order sets the order of Tab.entries, which both the selectedTab loop and the
         * tab button wiring walk.
         */
        HSV("hsv", R.id.buttonHsv, R.id.mode_panel_hsv),
        RGB("rgb", R.id.buttonRgb, R.id.mode_panel_rgb),
        HEX("hex", R.id.buttonHex, R.id.mode_panel_hex),
        PALETTE("palette", R.id.buttonPalette, R.id.mode_panel_palette);

        companion object {
            /**
             * Matching is exact and case-sensitive, so "rgb" gives RGB while "RGB" throws.
             */
            fun forValueOrThrow(value: String): Tab =
                entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown tab: $value")
        }
    }

}
