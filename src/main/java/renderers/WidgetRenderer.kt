package renderers

/** The widget renderer kinds: RendererType under the name the widget code uses. */
typealias WidgetRenderer = net.garvotec.android.worldclock.constants.RendererType
