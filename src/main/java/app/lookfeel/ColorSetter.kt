package app.lookfeel

/**
 * Stores a colour under [key] for the widget of [screen]. Each colour row has its own [index]; all
 * store the same way.
 */
class ColorSetter(private val screen: ColorsScreen, private val key: String, private val index: Int) : (Int) -> Unit {
    override fun invoke(color: Int) {
        screen.settings.setColor(color, key)
    }
}
