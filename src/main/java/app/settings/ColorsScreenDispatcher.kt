package app.settings

/** The builder of the "Themes and colours" screens: DispatchLambda under the name ColorsScreen uses. */
typealias ColorsScreenDispatcher = DispatchLambda
