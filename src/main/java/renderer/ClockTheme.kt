package renderer

/** The widget renderer kinds: RendererType under the name the configure screens use. */
typealias ClockTheme = net.garvotec.android.worldclock.constants.RendererType
