/*
 * Shows a star count on the attached ContentView, taking it from the caller or from
 * StarsCountUseCase, with an optional medium haptic pulse first.
 */
package app.stars2

import app.either.Either
import app.feed.StarsCountUseCase
import app.flow.pipeline.peekSuccessSuspending
import app.library.HapticFeedbackUseCase
import app.notifications.HapticStrength
import app.presenter2.DefaultPresenterDelegate
import app.mvp.ViewBase
import com.dradario.piano.domain.exception.Failure

class StarsPresenter(
    private val getAllStarsCount: StarsCountUseCase,
    private val performHapticFeedback: HapticFeedbackUseCase
) : DefaultPresenterDelegate<ContentView>(ContentView::class), ViewBase {

    suspend fun loadStarsCount(withHaptic: Boolean, stars: Int? = null): Either<Failure, Int> {
        // A given value skips the fetch and comes back as Right; otherwise the fetch result is
        // returned as is and the view updates only on success.
        return if (stars != null) {
            applyStarsWithHaptic(withHaptic, stars)
            Either.Right(stars)
        } else {

            getAllStarsCount.execute()
                .peekSuccessSuspending { stars ->
                    applyStarsWithHaptic(withHaptic, stars)
                }
        }
    }

    private suspend fun applyStarsWithHaptic(performHaptic: Boolean, stars: Int) {
        if (performHaptic) {
            performHapticFeedback.execute(HapticStrength.MEDIUM)
        }
        // The haptic flag is passed on to the view, and nothing is applied without one.
        getView()?.applyState(stars, performHaptic)
    }

}
