/*
 * Attaches the presenter's current view to the game for one level session.
 */
package app.game.flow

import app.either.Either
import app.gamescreen.TutorialScreenDataBase
import app.level.LevelContext
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.GameFailure

internal class GameViewCoroutine(
  private val presenter: GamePresenterImpl<GameView, TutorialScreenDataBase, LevelContext>
) {

  suspend operator fun invoke(session: LevelContext): Either<Failure, Unit> {
    val view = presenter.view
    if (view != null) {
      val result = presenter.attachGame(view, session)
      if (result != null) {
        return result
      }
    }
    // Reached both when no view is attached and when attachGame returns null, so each case reports
    // FailedToInitGameView.
    return Either.Left(GameFailure.FailedToInitGameView)
  }
}
