/*
 * Runs interstitial ad loading and showing for a promo interceptor as coroutines in a JobScope on
 * the main dispatcher. init calls createJob on the scope and then starts a load whose result is
 * ignored. dispose cancels the scope's job through cancelJob. showPromo tracks its load in
 * interstitialJob, so a later call or a timeout cancels it. showPromoWithTimeout launches an
 * untracked show. Both showPromo and showPromoWithTimeout map the use case result to the loaded or
 * failed callbacks.
 */
package app.search

import ads.usecase.AdvtLoadUseCase
import ads.usecase.ShowInterstitialUseCase
import analytics.event.PromoEvent
import app.common.JobScope
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.logging.Logger2
import usecase.invoke
import app.promo.model.PromoCacheConfig
import domain.contracts.Initializable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import promo.interstitial.InterstitialInterceptor

class InterstitialPresenter(
    promoLogger: Logger2,
    private val loadInterstitialUseCase: AdvtLoadUseCase,
    private val showInterstitialUseCase: ShowInterstitialUseCase
) : InterstitialInterceptor(promoLogger), Initializable, CoroutineScope {

    /**
     * Launches in this class use the scope's context, so cancelling the scope's job through
     * dispose reaches them.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = JobScope(Dispatchers.Main)
    /**
     * Holds only the latest showPromo load; the coroutines launched by init and
     * showPromoWithTimeout are not stored here, so onTimedOut cannot cancel them.
     */
    private var interstitialJob: Job? = null

    override fun onTimedOut() {
        interstitialJob?.cancel()
    }

    override fun dispose() {
        scope.cancelJob()
    }

    override fun showPromo(
        config: PromoCacheConfig,
        onInterstitialLoaded: () -> Unit,
        onInterstitialFailedToLoad: () -> Unit
    ) {
        // Cancels a superseded load before replacing the reference, so it is not left running
        // alongside the new one.
        interstitialJob?.cancel()
        interstitialJob = launch {
            val result = loadInterstitialUseCase(PromoEvent.InterceptorInitEvent)

            result.peekSuccess {
                onInterstitialLoaded()
            }
            result.peekFailure {
                onInterstitialFailedToLoad()
            }
        }
    }

    override fun init() {
        scope.createJob()
        // No callback is attached, so the outcome of this load is dropped.
        launch {
            loadInterstitialUseCase(PromoEvent.InterceptorInitEvent)
        }
    }

    override fun showPromoWithTimeout(
        config: PromoCacheConfig,
        timeoutAction: () -> Unit,
        onInterstitialLoaded: () -> Unit,
        onInterstitialFailedToLoad: () -> Unit
    ) {
        launch {
            // The impression event carries the config's promoId.
            val params = PromoEvent.PromoImpression(config.promoId)
            val result = showInterstitialUseCase(params)

            result.peekSuccess {
                onInterstitialLoaded()
            }
            result.peekFailure {
                onInterstitialFailedToLoad()
            }
        }
    }
}
