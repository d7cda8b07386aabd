/*
 * Navigates back to a screen that is already on the fragment back stack, updating the navigator's
 * current screen and pending results first. It returns a success when it navigates, or when the
 * target is already current, and otherwise returns Internal.
 */
package com.dradario.piano.android.navigator

import androidx.fragment.app.FragmentManager
import com.dradario.piano.domain.exception.NavigationFailure
import app.either.Either
import app.flow.pipeline.successUnit
import unlock.ResultBase

/**
 * Performs internal screen navigation
 */
internal class NavigateToScreen(
    private val navigator: CommonScreenNavigator,
    private val fragmentManager: FragmentManager,
    private val screenName: String?,
    private val addToHistory: Boolean,
    private val historyEntry: ResultBase?,
    private val allowStateLoss: Boolean
) {
    operator fun invoke(): Either<NavigationFailure, Unit> {
        val currentScreen = navigator.currentScreenName

        // True only when B0() is false, a name was given and some back stack entry carries that
        // name; for example, with entries [A, B, C] and target "B", index 1 matches.
        val hasNewScreenInBackStack = !fragmentManager.B0() && screenName != null &&
            (0 until fragmentManager.backStackEntryCount)
            .any {
                val entry = fragmentManager.getBackStackEntryAt(it)
                entry.name == screenName
            }
        // currentScreen was read before this branch changes it, so the fallback below compares
        // against the screen shown when the call started.
        return if (hasNewScreenInBackStack) {
            navigator.currentScreenName = screenName
            if (addToHistory) {
                // A null history entry is skipped, so pendingResults gets no null element.
                val result = historyEntry
                if (result != null) {
                    navigator.pendingResults.add(result)
                }
            }

            // Both calls receive the same name and POP_BACK_STACK_INCLUSIVE flag; only the choice
            // between O0 and M0 depends on allowStateLoss.
            if (allowStateLoss) {
                fragmentManager.O0(screenName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                fragmentManager.M0(screenName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            successUnit
        } else {
            // nothing to pop: succeed only if the screen is already the current one
            if (currentScreen == screenName) successUnit else
                Either.Left(NavigationFailure.Internal)
        }
    }
}
