/*
 * Lets a caller show or hide a screen's color preferences with one Boolean.
 */
package app.lookfeel

interface ColorSectionVisibility {
    fun setColorsVisible(visible: Boolean)
}
