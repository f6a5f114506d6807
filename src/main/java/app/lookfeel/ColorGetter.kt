package app.lookfeel

/**
 * Reads the colour stored under [key] for the widget of [screen]. Each colour row has its own
 * [index]; all read the same way.
 */
class ColorGetter(private val screen: ColorsScreen, private val key: String, private val index: Int) : () -> Int {
    override fun invoke(): Int = screen.settings.getColor(key)
}
