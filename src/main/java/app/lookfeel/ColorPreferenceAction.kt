package app.lookfeel

/**
 * Reads an analog colour of the widget, chosen by [kind]: the counterpart of the setters in
 * ColorPreferenceBuilder.
 */
class ColorPreferenceAction(private val owner: CustomColorsPreferences, private val kind: Int) : () -> Int {
    override fun invoke(): Int {
        return when (kind) {
            0 -> owner.settings.getColor("analog.dial.color")
            1 -> owner.settings.getColor("nighttime.bkg.color")
            2 -> owner.settings.getColor("nightime.fg.color")
            3 -> owner.settings.getColor("daytime.bkg.color")
            4 -> owner.settings.getColor("daytime.fg.color")
            else -> owner.settings.getColor("analog.bkg.color")
        }
    }
}
