package dialogs

/** A widget size the user can add from the app: the row of the widget-type list. */
typealias WidgetInfo = app.timezone.ui.WidgetInfo
