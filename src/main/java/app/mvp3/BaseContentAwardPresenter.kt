/*
 * Runs an award screen in three phases: it logs an analytics show event when constructed, loads
 * the award in a coroutine each time a view attaches, and then plays a timed dialog sequence on
 * the view. A successful load is kept in currentAward, and each later onResume uses it to start a
 * game from the award's song data. A back press, a pause, a failed load or a failed game start all
 * close the screen with a back-pressed result. Subclasses supply loadAward and can override
 * showAward.
 */
package app.mvp3

import analytics.event2.GameEvent
import app.billing6.ProductInfo
import com.dradario.piano.domain.exception.Failure
import app.presenter2.PresenterDelegate
import app.either.Either
import analytics.events3.AwardShowEvent
import analytics.events3.PlayButtonAwardEvent
import app.gameflow.StartGameInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mvp2.BasePresenter2
import app.mvp2.View2
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccessSuspending
import app.gameflow2.BackPressedResult
import app.reward.model.CoinReward
import app.screen.data.AwardScreenData
import app.songs2.SongData
import app.drasafen.PlayDrasaFenUseCase
import app.analytics.usecase.SendAnalyticsUseCase

abstract class BaseContentAwardPresenter<
        ViewT : BaseView,
        ContentAwardT : CoinReward,
        ContentT : ProductInfo
        >(
        private val screenData: AwardScreenData<ContentAwardT>,
        private val popScreenAsync: ReturnResultAction,
        private val startGameFlowAsyncUseCase: StartGameInteractor,
        private val sendAnalytics: SendAnalyticsUseCase,
        private val playContentDrasaFenAsync: PlayDrasaFenUseCase,
        presenterDelegates: List<PresenterDelegate<*, *>>
) : BasePresenter2<ViewT>(presenterDelegates), BasePresenter<ViewT> {

    // Stays null until a loadAward call succeeds, and each successful reload replaces it.
    private var currentAward: AwardData<ContentT>? = null

    protected val award: ContentAwardT
        get() = screenData.award

    init {
        // Sent once per presenter instance, before any view has attached.
        sendAnalytics.execute(AwardShowEvent(screenData.awardInfo))
    }

    final override fun onBackPressed() {
        popScreen()
    }

    private fun popScreen() {
        popScreenAsync.execute(ReturnResultUseCase.Input(screenResult = BackPressedResult()))
    }

    // Pausing closes the screen in the same way as the back button.
    final override fun onPause() {
        popScreen()
    }

    override fun onViewAttached() {
        playContentDrasaFenAsync.execute(award)
    }

    final override fun onResume() {
        sendAnalytics.execute(PlayButtonAwardEvent(screenData.awardInfo, award))
        // If loading has not finished, resume only sends analytics and starts no game.
        currentAward?.let(::showAward)
    }

    protected open fun showAward(awardData: AwardData<ContentT>) {
        val gameSourceParams = StartGameInteractor.Params.GameSourceParams(
            songData = awardData.awardInfo ?: return,
            gameSource = GameEvent.CONTENT_AWARD
        )

        startGameFlowAsyncUseCase.execute(input = gameSourceParams)
            .peekFailure { popScreen() }
    }

    private suspend fun showAwardFlow(award: ContentT) {
        view?.showEmpty()
        view?.showDialog(award.price, award.currency)
        // Two 300 ms waits make the sequence take about 600 ms, and each step skips its view call
        // if the view is gone by then.
        delay(DIALOG_TO_EMPTY_SCENE_DELAY_MS)
        view?.showError(award.description)
        delay(EMPTY_SCENE_TO_DIALOG_DELAY_MS)
        view?.hideDialog()
    }

    protected abstract suspend fun loadAward(): Either<Failure, AwardData<ContentT>>

    override fun attachView(newView: ViewT) {
        super.attachView(newView)
        // This runs on every attach, so attaching again reloads the award and replaces the one
        // stored earlier.
        launch {
            loadAward()
                .peekSuccessSuspending { awardData ->
                    currentAward = awardData
                    showAwardFlow(awardData.content)
                }
                .peekFailure { popScreen() }
        }
    }

    // A null awardInfo lets the dialog sequence run but stops showAward from starting a game.
    class AwardData<out ContentT : ProductInfo>(
            val content: ContentT,
            val awardInfo: SongData?
    )

    private companion object {
        const val DIALOG_TO_EMPTY_SCENE_DELAY_MS = 300L
        const val EMPTY_SCENE_TO_DIALOG_DELAY_MS = 300L
    }
}
