package app.navigation2

/**
 * The name most callers use for [Screen]: a screen type with its optional data.
 */
typealias Screen2<ScreenTypeT, ScreenDataT> = Screen<ScreenTypeT, ScreenDataT>
