/*
 * Sets view.isTutorialShown from the stored session count, but leaves it untouched when
 * notifications are enabled. run delegates to checkSongUnlocked, and every path through it returns
 * success.
 */
package dortalia

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import app.repository.SettingsStore
import app.settings3.UserPreferences
import com.dradario.piano.domain.exception.Failure

class DortaLiaCheck(
    private val useCase: SettingsStore,
    private val view: UserPreferences
) : BaseUseCase2<Int, Unit>() {

    override suspend fun run(params: Int): Either<Failure, Unit> = checkSongUnlocked(params)

    suspend fun checkSongUnlocked(currentSessionCount: Int): Either<Failure, Unit> {
        if (view.isNotificationsEnabled) {
            return successUnit
        }
        val sessionCount = useCase.getSessionCount()
        // A null stored count sets the flag to true; otherwise the flag is true only when the
        // counts match, for example 3 and 3.
        if (sessionCount != null) {
            view.isTutorialShown = currentSessionCount == sessionCount
        } else {
            view.isTutorialShown = true
        }
        return successUnit
    }
}
