/*
 * Builds the note timeline through the presenter and hands any failure to handleCriticalFailure;
 * the caller gets back the result from peekFailureSuspending.
 */
package app.game.flow

import app.either.Either
import app.flow.pipeline.peekFailureSuspending
import app.gamescreen.TutorialScreenDataBase
import app.level.LevelContext
import com.dradario.piano.domain.exception.Failure

internal class CriticalFailureCoroutine(
  private val presenter: GamePresenterImpl<GameView, TutorialScreenDataBase, LevelContext>
) {

  suspend operator fun invoke(): Either<Failure, Unit> =
    presenter.buildNoteTimeline().peekFailureSuspending { presenter.handleCriticalFailure(it) }

}
