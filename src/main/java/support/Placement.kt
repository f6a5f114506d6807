package support

/**
 * The app's ad placements, as the main screen names them.
 */
typealias Placement = app.placements.AdPlacement
