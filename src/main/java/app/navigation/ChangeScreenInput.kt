/*
 * Carries the target screen type and the new screen for ChangeScreenAction, with a shorter text
 * form.
 */
package app.navigation

import app.navigation2.Screen
import app.navigation2.ScreenType

data class ChangeScreenInput(
    val targetScreenType: ScreenType,
    val newScreen: Screen<*, *>
) {
    override fun toString(): String =
        "Input(targetScreenType=$targetScreenType, newScreen=$newScreen)"
}
