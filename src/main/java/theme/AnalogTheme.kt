package theme

/** The analog dial themes (background and dial color): AnalogClockTheme under the name the configure screens use. */
typealias AnalogTheme = net.garvotec.android.worldclock.constants.AnalogClockTheme
