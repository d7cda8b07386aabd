package app.settings

import analytics7.PurchaseInfo
import analytics7.PurchaseSource
import app.analytics.usecase.SendAnalyticsUseCase
import app.billing4.PurchaseResolver
import app.billing4.PurchaseType
import app.flow.pipeline.peekSuccess
import app.gameflow2.ResumeResult
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.popup.events.PopupLostProgressEvent
import app.popup.events.PopupLostProgressEvent.PopupAction
import app.pricereport.PriceClickReporter
import app.purchase.price.ProductPricePresenter
import app.screen.data.SaveProgressScreenData
import app.mvp2.BasePresenter2
import app.subscription.TrialProductIdResolver
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import kotlinx.coroutines.launch
import subscription.TrialVariant
import unlock.ResultBase
import usecase.invoke

/**
 * The save-progress offer (AnalyticsEvent.SaveProgress, app.screens.PurchaseDialogFragment2) that the
 * complete screen opens before it leaves the song: it shows the subscription's price; the positive
 * button buys it (PurchaseSource.UnlockSongSaveProgressSource), the negative one gives the progress up.
 * A purchase or giving up returns ResumeResult, so the complete screen carries out the navigation it
 * put off; back returns an empty result and the complete screen stays.
 */
internal class SaveProgressPresenter(
    private val screenData: SaveProgressScreenData,
    private val purchaseResolver: PurchaseResolver,
    private val analytics: SendAnalyticsUseCase,
    disablePromos: ResolveAction,
    private val enablePromos: ResetResolverAction,
    private val resultRouter: ReturnResultAction,
    private val trialChecker: TrialProductIdResolver,
    private val legalLinks: PriceClickReporter,
    private val priceLoader: ProductPricePresenter<TrialVariant>
) : BasePresenter2<SettingsView>(listOf(legalLinks, priceLoader)),
    SettingsPresenter,
    ProductPricePresenter.PriceCallbacks<TrialVariant> {

    init {
        disablePromos()
        trackEvent(PopupAction.OPENED)
    }

    /** A null price (not loaded, or unknown to the store) keeps the loading state. */
    override fun showPrice(productF: TrialVariant, price: String?) {
        if (price == null) {
            view?.showPriceLoading()
        } else {
            view?.showMessage(price)
            view?.showPriceInfo()
        }
    }

    override suspend fun obtainPrice(productF: TrialVariant) =
        trialChecker.resolveProductId(productF == TrialVariant.WITH_TRIAL)

    /** The positive button: buys the subscription; only a purchase closes the offer. */
    override fun restoreDefaults() {
        trackEvent(PopupAction.PURCHASE_BUTTON)
        val info = PurchaseInfo(PurchaseSource.UnlockSongSaveProgressSource, screenData.purchaseAnalyticsParams)
        view?.launch {
            purchaseResolver(PurchaseResolver.PurchaseParams(PurchaseType.Subscription(true), info))
                .peekSuccess { close(ResumeResult()) }
        }
    }

    /** The negative button: the progress is lost and the complete screen goes on. */
    override fun openAudioSettings() {
        trackEvent(PopupAction.PROGRESS_LOST)
        close(ResumeResult())
    }

    override fun onBackPressed() {
        close(ResultBase.Empty())
    }

    override fun openTermsOfUse() = legalLinks.openTermsOfUse()

    override fun openPrivacyPolicy() = legalLinks.openPrivacyPolicy()

    private fun trackEvent(action: PopupAction) {
        analytics(PopupLostProgressEvent(screenData.screenSource, action))
    }

    private fun close(result: ResultBase) {
        enablePromos()
        resultRouter(ReturnResultUseCase.Input(result))
    }
}
