/*
 * Suspending callable that wraps the throwable given at construction in an exception failure and
 * hands it to the presenter's failure handler.
 */
package app.game.flow

import app.gamescreen.TutorialScreenDataBase
import app.level.LevelContext
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.CoroutineScope

internal class EmitFailureLambda(
    private val presenter: PlayPresenter<ScreenView, TutorialScreenDataBase, LevelContext>,
    private val error: Throwable
) {

    operator suspend fun invoke(scope: CoroutineScope) {
        presenter.onFailure(Failure.ExceptionFailure(error))
    }
}
