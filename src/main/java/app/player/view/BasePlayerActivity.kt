/*
 * Runs a purchase request when the screen is entered and turns the sound setting on through the
 * injected ReturnResultUseCase, then turns it off again on exit or back press. The same restore
 * kind and intimidation-popup source go into both the tracking event sent on view attach and the
 * request sent on enter. The given presenter delegates are extended with the single-product price
 * presenter before they reach BasePresenter2.
 */
package app.player.view

import app.either.Either
import app.flow.pipeline.peekSuccessSuspending
import app.mvp2.BasePresenter2
import app.mvp.ViewBase
import app.navigation.ReturnResultUseCase
import app.presenter2.PresenterDelegate
import app.purchase.price.SingleProductPricePresenter
import analytics7.PurchaseInfo
import analytics7.PurchaseSource
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import purchase2.PurchaseEventTracker
import purchase2.PurchaseHandler
import purchase2.PurchaseType
import unlock.SoundSetting

abstract class BasePlayerActivity<ViewT>(
    private val config: PurchaseEventTracker,
    private val navigator: PurchaseHandler,
    private val soundSettings: ReturnResultUseCase,
    singleProductPresenter: SingleProductPricePresenter,
    presenterDelegates: List<PresenterDelegate<*, *>>
) : BasePresenter2<ViewT>(presenterDelegates + listOf(singleProductPresenter)),
    ControllerView<ViewT>,
    ViewBase, SingleProductPricePresenter.SingleProductCallbacks {

    /**
     * Shared by onViewAttached and dispatchRequest, so the tracked event and the purchase request
     * carry the same kind and source.
     */
    private val state: PurchaseType.PurchaseKind.RestoreKind = PurchaseType.PurchaseKind.RestoreKind
    private val pageState = PurchaseInfo(PurchaseSource.IntimidationPopupSource)

    override fun onEnter() {
        launch {
            dispatchRequest().peekSuccessSuspending {
                applySoundSetting(true)
            }
        }
    }

    override fun onExit() {
        // runBlocking holds the calling thread until the off value is written, unlike the launch
        // in onEnter, which returns at once.
        runBlocking {
            applySoundSetting(false)
        }
    }

    override fun onViewAttached() {
        launch {
            config.sendEvent(PurchaseEventTracker.EventTrackRequest(state, pageState))
        }
    }

    override fun onBackPressed() {
        // Same blocking write as onExit, so a back press also stores the off value before
        // returning.
        runBlocking { applySoundSetting(false) }
    }

    private suspend fun dispatchRequest(): Either<Failure, Unit> {
        return navigator(PurchaseHandler.ResolverRequest(state, pageState))
    }

    private suspend fun applySoundSetting(enabled: Boolean) {
        soundSettings(ReturnResultUseCase.ReturnResultInput(SoundSetting(enabled)))
    }
}
