/*
 * Loads and shows banner, interstitial and rewarded ads through a mediation manager, and turns its
 * listener callbacks into suspend results. Each ad kind has a conflated broadcast channel that
 * holds its latest AdvtState. The load and show methods publish Loading or Showing, start the
 * provider call in a coroutine, then suspend until the callback overrides publish a Loaded or
 * Shown state. The init method must run first: it creates the scope job, waits for the ad config,
 * starts the AppLovin SDK, registers this class as listener and applies consent. Ad kinds are
 * passed around as indexes: 1 for banner, 2 for interstitial and 3 for rewarded.
 */
package ads

import android.app.Activity
import android.app.Application
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.dradario.piano.domain.exception.AdvtFailure
import com.dradario.piano.domain.exception.AdvtLoadingFailure
import com.dradario.piano.domain.exception.AdvtNotLoadedFailure
import com.dradario.piano.domain.exception.AdvtShowingFailure
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.InternalAdvtFailure
import app.ads.config.AdConfig
import app.common.JobScope
import app.consent3.PromoResolver
import app.consent3.AdvtResolver
import app.consent3.Repository
import app.consent3.NetworkInfoResolver
import app.either.Either
import app.flow.pipeline.map
import app.flow.pipeline.successUnit
import app.flowutil.offerIfOpen
import app.flowutil.pollAndCancel
import app.rewarded.RewardCallback
import app.rewarded.RewardedVideoAd
import analytics.event.AdvtPlacement
import analytics.event.AdvtRequest
import ads.mediation.AdManager
import ads.mediation.Advertisement
import ads.mediation.AdvtError
import ads.mediation.AdvtListener
import ads.mediation.AdPlacement
import ads.mediation.Advertisement.LoadingSource.Defined
import ads.mediation.BannerAd
import ads.mediation.FullScreenAd
import domain.contracts.Initializable
import consent.ui.ConsentController
import gdpr.config.ConsentDialogType
import kotlin.coroutines.CoroutineContext
import kotlin.NoWhenBranchMatchedException
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Manager to load and show advertisements through AppLovin MAX.
 * Manages coroutine scope internally.
 */
abstract class AdvtManager(
    private val application: Application,
    private val activity: Activity,
    private val config: NetworkInfoResolver,
    private val adProvider: AdManager,
    private val adsBridge: PromoResolver,
    private val consentChecker: Repository,
    private val interstitialAdvt: FullScreenAd,
    private val bannerAdvt: BannerAd<*>,
    private val rewardedAdvt: RewardedVideoAd,
    private val awaitAdConfig: Deferred<AdConfig>
) : AdvtResolver, Initializable, CoroutineScope, AdvtListener() {

    /**
     * Holds the onShown callback from showRewarded; onAdOpened invokes it once and then clears it.
     */
    private var rewardAdvtState: (() -> Unit)? = null
    /**
     * Reset by showRewarded, set by rewardListener, and read by onAdClosed.
     */
    private var rewardGranted = false

    /**
     * Its job is created in init and cancelled in dispose, and coroutineContext exposes it, so
     * every launch here runs on the main dispatcher under that job.
     */
    private val localScope = JobScope(Dispatchers.Main)
    /**
     * A reward publishes Shown(true) for index 3, which makes the pending showRewarded return
     * true.
     */
    private val rewardListener = object : RewardCallback {
        override fun onRewarded() {
            rewardGranted = true
            adsBridge.markInterstitialShown()
            setShownResult(3, Either.Right(true))
        }
    }

    /**
     * The show method reads the activity through this reference and returns InternalAdvtFailure
     * when it is null.
     */
    private val activityState = WeakReference(activity)

    // Latest state of each advertisement kind, indexed by toAdvtIndex()
    private val bannerStates: BroadcastChannel<AdvtState> = ConflatedBroadcastChannel()
    private val interstitialStates: BroadcastChannel<AdvtState> = ConflatedBroadcastChannel()
    private val rewardedStates: BroadcastChannel<AdvtState> = ConflatedBroadcastChannel()

    override val coroutineContext: CoroutineContext
        get() = localScope.coroutineContext

    /**
     * Fails at once with AdvtNotLoadedFailure if the kind is not ready. Showing is published
     * before awaitShown subscribes, and a new subscription replays the latest value, so a Shown
     * left over from an earlier show replaces nothing and cannot be taken as this show's result.
     */
    private suspend fun show(index: Int, placement: String): Either<Failure, Boolean> {
        if (!isAdvtLoaded(index)) return Either.Left(AdvtNotLoadedFailure(index))

        return activityState.get()?.let { activity ->
            stateChannel(index).offerIfOpen(AdvtState.Showing)
            launch {
                adProvider.show(index.toAdvtType(), activity, placement)
            }
            awaitShown(index)
        } ?: Either.Left(InternalAdvtFailure)
    }

    /**
     * Returns success at once if the ad is already loaded. A request is started only when the
     * current state is not Loading, so concurrent callers share one request, and each caller then
     * waits for the next Loaded state, whether it is a success or a failure.
     */
    private suspend fun load(index: Int, placement: String, isInterstitial: Boolean): Either<Failure, Unit> {
        if (isAdvtLoaded(index)) return successUnit
        val lastState = stateChannel(index).openSubscription().pollAndCancel()

        // Start a new request only if one is not already running
        if (lastState != AdvtState.Loading) {
            // Replacing a stale Loaded with Loading makes awaitLoaded wait for the outcome of this
            // request.
            stateChannel(index).offerIfOpen(AdvtState.Loading)
            launch {
                adProvider.loadAd(index.toAdvtType(), Defined(placement), null)
            }
        }

        return awaitLoaded(index)
    }

    /**
     * Suspends on a fresh subscription until the first Loaded state arrives; the predicate makes
     * sure the cast only ever receives Loaded values.
     */
    private suspend fun awaitLoaded(index: Int): Either<Failure, Unit> =
        (stateChannel(index).openSubscription().consumeAsFlow()
            .first { it is AdvtState.Loaded } as AdvtState.Loaded).result

    private suspend fun awaitShown(index: Int): Either<Failure, Boolean> =
        (stateChannel(index).openSubscription().consumeAsFlow()
            .first { it is AdvtState.Shown } as AdvtState.Shown).result

    /**
     * Any index other than 1, 2 or 3 throws NoWhenBranchMatchedException.
     */
    private fun stateChannel(index: Int): BroadcastChannel<AdvtState> = when (index) {
        1 -> bannerStates
        2 -> interstitialStates
        3 -> rewardedStates
        else -> throw NoWhenBranchMatchedException()
    }

    override suspend fun preloadRewarded(placement: AdvtPlacement): Either<Failure, Unit> {
        return load(3, placement.key, false)
    }

    /**
     * A banner counts as loaded only while the provider reports it as showing.
     */
    private fun isAdvtLoaded(index: Int): Boolean = when (index) {
        1 -> adProvider.isBannerShowing()
        2 -> adProvider.isReady(index.toAdvtType())
        3 -> adProvider.isRewardedReady()
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Listeners are attached before the provider is initialized with the config, and only
     * RewardedVideoAd instances receive rewardListener.
     */
    private fun attachAdvts(adConfig: AdConfig, advts: List<Advertisement>) =
        with(adProvider) {
            addListener(this@AdvtManager)
            advts.forEach { adv ->
                if (adv is RewardedVideoAd) adv.setListener(rewardListener)
            }
            initialize(adConfig)
        }

    private fun setShownResult(index: Int, result: Either<Failure, Boolean>) {
        stateChannel(index).offerIfOpen(AdvtState.Shown(result))
    }

    /**
     * Works like the index overload, but takes the index from the ad's type.
     */
    private fun setShownResult(advt: Advertisement, result: Either<Failure, Boolean>) {
        stateChannel(advt.type.toAdvtIndex()).offerIfOpen(AdvtState.Shown(result))
    }

    /**
     * Pairs the kind index with a reason code. For example, a NetworkError on an interstitial
     * gives Details(2, 6). Custom, unknown, not-active and impression-limit errors all map to 4.
     */
    private fun failureDetails(advt: Advertisement, error: AdvtError): AdvtFailure.Details {
        val type = advt.type.toAdvtIndex()
        val reason = when (error) {
            AdvtError.NoAdsError -> 5
            AdvtError.NetworkError -> 6
            AdvtError.SdkNotInitError -> 1
            AdvtError.InvalidStateError -> 3
            is AdvtError.Custom, AdvtError.UnknownError, AdvtError.AdvtNotActiveError, AdvtError.ImpressionLimitError -> 4
        }
        return AdvtFailure.Details(type, reason)
    }

    override fun updateConsent(consent: Boolean) {
        applyConsent(consent)
    }

    /**
     * Do-not-sell is set to the opposite of consent only in CCPA mode; for example, consent false
     * under CCPA sets do-not-sell to true.
     */
    protected fun applyConsent(consent: Boolean) {
        AppLovinPrivacySettings.setHasUserConsent(consent, application)
        if (ConsentController.instance.accessMode == ConsentDialogType.CCPA) {
            AppLovinPrivacySettings.setDoNotSell(!consent, application)
        }
    }

    /**
     * A failed Loaded state ends every waiting load of this kind with AdvtLoadingFailure.
     */
    override fun onAdFailedToLoad(advt: Advertisement, error: AdvtError) {
        super.onAdFailedToLoad(advt, error)
        val failure = AdvtLoadingFailure(failureDetails(advt, error))
        stateChannel(advt.type.toAdvtIndex()).offerIfOpen(AdvtState.Loaded(Either.Left(failure)))
    }

    /**
     * Ends the pending awaitShown for this kind with AdvtShowingFailure.
     */
    override fun onAdFailedToShow(advt: Advertisement, error: AdvtError) {
        super.onAdFailedToShow(advt, error)
        val failure = AdvtShowingFailure(failureDetails(advt, error))
        setShownResult(advt, Either.Left(failure))
    }

    override fun onAdLoaded(advt: Advertisement) {
        super.onAdLoaded(advt)
        // Ends every waiting load of this kind with success.
        stateChannel(advt.type.toAdvtIndex()).offerIfOpen(AdvtState.Loaded(successUnit))
    }

    /**
     * Clearing the callback after it is invoked means a later open event does not call it again.
     */
    override fun onAdOpened(advt: Advertisement) {
        super.onAdOpened(advt)
        if (advt.type == AdPlacement.REWARDED_VIDEO) {
            rewardAdvtState?.invoke()
            rewardAdvtState = null
        }
    }

    override fun onAdClosed(advt: Advertisement) {
        super.onAdClosed(advt)
        // Branches on the enum ordinal, not the constant. Closing an ad with ordinal 0 or 2
        // publishes Shown(false), ordinal 1 depends on rewardGranted, and any other ordinal
        // publishes nothing.
        when (advt.type.ordinal) {
            0, 2 -> setShownResult(advt, Either.Right(false))
            // A granted reward has already reported the result
            1 -> if (!rewardGranted) setShownResult(advt, Either.Right(false))
        }
    }

    override suspend fun preloadInterstitial(placement: AdvtRequest): Either<Failure, Unit> {
        return load(2, placement.value, true)
    }

    /**
     * Drops the Boolean and keeps only success or failure.
     */
    override suspend fun showInterstitial(placement: AdvtRequest): Either<Failure, Unit> =
        show(2, placement.value).map { }

    fun pauseAds() {
        adProvider.pause()
    }

    override suspend fun showRewarded(
        onShown: () -> Unit,
        placement: AdvtPlacement
    ): Either<Failure, Boolean> {
        // Reset before showing so that a reward from an earlier show does not suppress the close
        // result of this one.
        rewardGranted = false
        rewardAdvtState = onShown
        return show(3, placement.key)
    }

    /**
     * Unregisters from the provider, releases it, drops any pending onShown callback and cancels
     * the scope job, so later launches depend on init creating a new job.
     */
    override fun dispose() {
        adProvider.apply {
            removeListener(this@AdvtManager)
            release()
        }

        rewardAdvtState = null
        localScope.cancelJob()
    }

    fun attachActivity(activity: Activity) = adProvider.resume(activity)

    /**
     * Consent is read synchronously before the coroutine starts. The coroutine marks the provider
     * as uninitialized, suspends until the ad config is ready, selects max mediation and
     * initializes the SDK, and only then attaches the ads and applies consent.
     */
    override fun init() {
        localScope.createJob()

        val consent = consentChecker.isConsentAccepted()

        launch {
            adProvider.initialized = false
            val adConfig = awaitAdConfig.await()
            AppLovinSdk.getInstance(activity).setMediationProvider("max")
            AppLovinSdk.initializeSdk(activity)
            attachAdvts(adConfig, listOf(interstitialAdvt, bannerAdvt, rewardedAdvt))
            applyConsent(consent)
        }
    }

    /**
     * Loading and Showing mark a request in flight, while Loaded and Shown carry the results that
     * load and show wait for.
     */
    private sealed class AdvtState {
        object Loading : AdvtState()

        data class Loaded(val result: Either<Failure, Unit>) : AdvtState()

        object Showing : AdvtState()

        data class Shown(val result: Either<Failure, Boolean>) : AdvtState()
    }

    companion object {
        /**
         * The ad kind of an index: 1 banner, 2 interstitial, 3 rewarded; any other value throws.
         */
        private fun Int.toAdvtType(): AdPlacement = when (this) {
            1 -> AdPlacement.BANNER
            2 -> AdPlacement.INTERSTITIAL
            3 -> AdPlacement.REWARDED_VIDEO
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Inverse of toAdvtType; because this when has no else branch and still compiles, it
         * covers every AdPlacement constant.
         */
        private fun AdPlacement.toAdvtIndex(): Int = when (this) {
            AdPlacement.BANNER -> 1
            AdPlacement.INTERSTITIAL -> 2
            AdPlacement.REWARDED_VIDEO -> 3
        }
    }
}
