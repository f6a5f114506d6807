package app.settings2

/** The layout manager of the time-zone list, kept across re-creation. */
enum class LayoutManagerType {
    GRID_LAYOUT_MANAGER,
    LINEAR_LAYOUT_MANAGER
}
