/*
 * Presenter base that starts attribution setup as soon as a view attaches. It gives subclasses
 * suspend points to wait on that job, on the consent flow and on purchase restore. Dependencies
 * bundles the inputs: the config Deferred and analytics go to ConfigAwarePresenter, and the rest
 * are kept in private fields.
 */
package mvp

import app.analytics.usecase.SendAnalyticsUseCase
import app.attribution.TimedAttributionUseCase
import app.core.ConfigState
import app.consent2.ConsentFlow
import app.flowutil.awaitJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.navigation.OpenScreenRequestAction
import purchase.PurchaseResolver
import usecase.executeOrDefault

open class PurchaseRestorePresenter(
    dependencies: Dependencies
) : ConfigAwarePresenter<ControllerContract>(
    dependencies.configInitializedDeferred,
    dependencies.sendAnalytics
) {

    class Dependencies(
        val configInitializedDeferred: Deferred<ConfigState>,
        val sendAnalytics: SendAnalyticsUseCase,
        val pushScreenAsync: OpenScreenRequestAction,
        val consentFlow: ConsentFlow,
        val initInstallSource: TimedAttributionUseCase,
        val purchaseResolver: PurchaseResolver
    )

    private val awaitConsentFlowCompleted = dependencies.consentFlow
    private val initAppInstallSourceFromAttribution = dependencies.initInstallSource
    private val purchaseResolver = dependencies.purchaseResolver

    private var restoreJob: Job? = null

    override fun attachView(view: ControllerContract) {
        super.attachView(view)
        // Each attach launches a new job and overwrites this reference, so awaitRestoreJob waits
        // only on the most recent launch.
        restoreJob = launch { initAppInstallSourceFromAttribution.executeOrDefault() }
    }

    protected suspend fun awaitRestoreJob() {
        // Returns at once when no view has attached yet, because restoreJob is still null.
        restoreJob?.awaitJob()
    }

    protected suspend fun awaitConsentFlow() {
        awaitConsentFlowCompleted.executeOrDefault()
    }

    /**
     * Callers choose the order of these awaits; nothing here ties purchase restore to consent or
     * attribution finishing first.
     */
    protected suspend fun awaitPurchaseRestore() {
        purchaseResolver.restorePurchases()
    }

}
