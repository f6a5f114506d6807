package widgetsize

/** A widget's width and height, as WidgetUpdateWorker reads them from its input. */
typealias WidgetSize = android.util.Size
