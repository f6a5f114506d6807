package settings

/** The screens that show ads: the ad placements under the name the configure screen uses. */
typealias AppScreen = app.placements.AdPlacement
