/*
 * Holds a screen type and a nullable result for OpenScreenWithResultAction.
 */
package app.navigation

import app.navigation2.ScreenType
import unlock.ResultBase

data class ScreenWithResultInput(
    val screenType: ScreenType,
    val screenResult: ResultBase?
) {
    override fun toString(): String =
        "Input(screenType=$screenType, screenResult=$screenResult)"
}
