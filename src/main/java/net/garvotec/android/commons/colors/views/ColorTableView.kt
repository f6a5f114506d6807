/*
 * Shows a grid of mini floating action buttons, one per color, built row by row into nested
 * horizontal LinearLayouts. Changing the column count or the color array clears all children and
 * rebuilds the grid. Setting selectedColor walks the rows and puts a check icon on each button
 * whose tint equals that color.
 */
package net.garvotec.android.commons.colors.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import colorpicker.ColorButtonListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.compat.CompatHelper
import net.garvotec.android.worldclock.R
import app.theme.attrs.ThemeAttrs

/**
 * Shows several round MaterialDesign-like buttons with colors defined in [colors].
 */
class ColorTableView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs, 0)
{

	/**
	 * Starts with 20 slots filled in init with accent colors, white, two greys and black.
	 */
	private var colors: Array<Int> = Array<Int>(20) {0}
	/**
	 * Marking runs before the field is stored and only affects buttons that currently exist.
	 */
	var selectedColor: Int = Color.BLACK
		set(value) {
			markSelectedColor(this, value)
			field = value;
		}

	/**
	 * The initial 5 bypasses this setter; only assignments, such as the one in init, build
	 * buttons.
	 */
	var numberOfColumns = 5
		set(value) {
			removeAllViews()
			addColorButtons(context, colors, value)
			field = value
		}

	var onColorSelectedCallback: ((Int) -> Unit)? = null

	init {
		colors[0] = context.getColor(R.color.md_red_A700)
		colors[1] = context.getColor(R.color.md_pink_A700)
		colors[2] = context.getColor(R.color.md_purple_A700)
		colors[3] = context.getColor(R.color.md_deep_purple_A700)
		colors[4] = context.getColor(R.color.md_indigo_A700)

		colors[5] = context.getColor(R.color.md_blue_A700)
		colors[6] = context.getColor(R.color.md_light_blue_A700)
		colors[7] = context.getColor(R.color.md_cyan_A700)
		colors[8] = context.getColor(R.color.md_teal_A700)
		colors[9] = context.getColor(R.color.md_green_A700)

		colors[10] = context.getColor(R.color.md_light_green_A700)
		colors[11] = context.getColor(R.color.md_lime_A700)
		colors[12] = context.getColor(R.color.md_yellow_A700)
		colors[13] = context.getColor(R.color.md_amber_A700)
		colors[14] = context.getColor(R.color.md_orange_A700)

		colors[15] = context.getColor(R.color.md_deep_orange_A700)
		colors[16] = context.getColor(R.color.md_white_1000)
		colors[17] = context.getColor(R.color.md_grey_500)
		colors[18] = context.getColor(R.color.md_grey_800)
		colors[19] = context.getColor(R.color.md_black_1000)

		orientation = VERTICAL

		context.obtainStyledAttributes(attrs, R.styleable.ColorTableView, 0, 0).run {
			try {
				// Assigning through the setter here builds the first grid, so colors must already
				// be filled above.
				numberOfColumns = getInt(0, 5)
			} finally {
				recycle()
			}
		}

	}

	/**
	 * Returns the internal array itself, so writes by callers change it without rebuilding
	 * buttons.
	 */
	fun getColors(): Array<Int> {
		return colors
	}

	fun setColors(colors: Array<Int>) {
		removeAllViews()
		addColorButtons(context, colors, numberOfColumns)
		this.colors = colors
	}

	/**
	 * columns must be positive, since i % columns throws ArithmeticException for zero. With 20
	 * colors and 5 columns, new rows start at i = 0, 5, 10 and 15, giving four rows of five. With
	 * 7 colors, a row of five is followed by a row of two.
	 */
	private fun addColorButtons(context: Context, colors: Array<Int>, columns: Int) {
		val margin = CompatHelper.dpToPx(8)
		var i = 0
		var rowLayout: LinearLayout? = null
		colors.forEach { color ->
			if ((i++ % columns) == 0) {
				if (rowLayout != null)
					addView(rowLayout)
				rowLayout = LinearLayout(context)
			}
			requireNotNull(rowLayout, { "Internal error" }).addView(FloatingActionButton(context).apply {
				backgroundTintList = ColorStateList.valueOf(color)
				layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
						.apply {
							setMargins(margin, margin, margin, margin)
						}
				size = FloatingActionButton.SIZE_MINI
				setOnClickListener(ColorButtonListener(this@ColorTableView, color))
			})
		}
		// The row still open after the loop is attached here; an empty array adds no rows.
		if (rowLayout != null) {
			addView(rowLayout)
		}
	}


	/**
	 * Recurses into row layouts and compares each button's enabled-state tint, with transparent as
	 * the default, against findColor. Every button sharing that color gets checked, and all others
	 * lose their icon.
	 */
	private fun markSelectedColor(layout: LinearLayout, findColor: Int) {
		for (i in 0 until layout.childCount) {
			val child = layout.getChildAt(i)
			if (child is LinearLayout) {
				markSelectedColor(child, findColor)
			} else if (child is FloatingActionButton) {
				val backgroundTintList = child.backgroundTintList
				val buttonColor = backgroundTintList?.getColorForState(View.ENABLED_STATE_SET, Color.TRANSPARENT)
				if (buttonColor == null || buttonColor != findColor) {
					child.setImageDrawable(null)
				} else {
					val checkDrawable = context.getDrawable(R.drawable.ic_check_white_24dp)
					child.setImageDrawable(checkDrawable)

					// The check is white unless the color's HSV value is at least 0.97. Pure
					// white, with value 1.0, therefore gets a black check.
					val hsv = FloatArray(3)
					Color.colorToHSV(findColor, hsv);
					child.imageTintList = ColorStateList
							.valueOf(
									if (hsv[2] < 0.97f) Color.WHITE else Color.BLACK
							)

				}
			}
		}
	}

}
