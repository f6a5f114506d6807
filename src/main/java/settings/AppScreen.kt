package settings

/**
 * The app's ad placements, as the widget configure screens name them.
 */
typealias AppScreen = app.placements.AdPlacement
