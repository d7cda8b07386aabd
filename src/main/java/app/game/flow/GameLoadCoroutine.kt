/*
 * Runs the game flow and, only on success, checks for a requested finish, handles the current
 * state and then shows the view's content.
 */
package app.game.flow

import app.flow.pipeline.peekSuccessSuspending
import app.gamescreen.TutorialScreenDataBase
import app.level.LevelContext

internal class GameLoadCoroutine(
  private val presenter: GamePresenterImpl<GameView, TutorialScreenDataBase, LevelContext>
) {

  suspend operator fun invoke() {
    presenter.runGameFlow().peekSuccessSuspending {
      presenter.finishIfRequested()
      presenter.handleState()
      presenter.view?.showContent()
    }
  }

}
