package renderer

/** The widget renderer kinds: RendererType under the name the configure screens use for its defaults. */
typealias WidgetRenderer = net.garvotec.android.worldclock.constants.RendererType
