/*
 * Connects the app's consent Repository interface to the shared ConsentController singleton.
 * Constructing the manager starts the controller's consent check, and every later query or command
 * reads or calls that same singleton. requestConsent suspends in showConsentScreen until the
 * registered listener resumes it. When consent is not required, it also waits for a new intent
 * flagged as closed from the consent screen before it returns.
 */
package app.integration

import app.analytics6.EventLogger
import app.consent3.AppResolver
import app.consent3.Repository
import app.flowutil.awaitJob
import app.mappers.UserConsentPrivacyParamsMapper
import app.privacy.PrivacyParams
import consent.ui.ConsentController
import consent.ui.DialogParams
import gdpr.config.AccessMode
import gdpr.config.ConsentConfig
import gdpr.config.GdprEnvironment
import gdpr.config.LegalInfo
import intent.NewIntentData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsentManager(
    consentAnalytics: EventLogger,
    consentEnvironment: GdprEnvironment,
    consentBaseUrl: String,
    idProvider: ConsentConfig,
    private val appResolver: AppResolver,
    private val userConsentPrivacyParamsDomainToDataMapper: UserConsentPrivacyParamsMapper,
    private val newIntentDataFlow: Flow<NewIntentData>
) : Repository {

    init {
        ConsentController.instance.startConsentCheck(
            consentAnalytics,
            consentEnvironment,
            idProvider,
            consentBaseUrl
        )
    }

    /**
     * Set once per manager, so the dialog is opened at most once; later requests only register
     * another listener and wait.
     */
    var consentRequested = false

    private suspend fun showConsentScreen(domainParams: PrivacyParams) {
        suspendCancellableCoroutine<Unit> { continuation ->

            val listener = ContinuationStateListener(this, continuation)

            // If the caller is cancelled before the listener resumes it, the listener is disposed.
            continuation.invokeOnCancellation {
                listener.dispose()
            }

            ConsentController.instance.addConsentListener(listener)

            if (consentRequested.not()) {
                consentRequested = true
                val appName = appResolver.getAppName()
                ConsentController.instance.showConsentDialog(
                    DialogParams(
                        appName,
                        AccessMode.STRICT,
                        LegalInfo.DefaultLegalInfo,
                        userConsentPrivacyParamsDomainToDataMapper.map(domainParams)
                    )
                )
            }
        }
    }

    override suspend fun requestConsent(d: PrivacyParams) {
        if (ConsentController.instance.isConsentRequired.not()) {
            // The closing-intent collector is a child of this scope, so the call returns only
            // after the collector has also finished.
            coroutineScope {
                // Waits for the first new intent that reports the consent screen as closed.
                val job = launch {

                    // take(1) ends collection at the first intent whose extra_closed_from_consent
                    // extra is true; intents without that extra read as false and are skipped.
                    newIntentDataFlow
                        .filter { intentData ->
                            intentData.intent.getBooleanExtra("extra_closed_from_consent", false)
                        }.take(1).collect()
                }

                showConsentScreen(d)

                job.awaitJob()
            }
        } else {
            // When consent is required, only the listener's resumption of the continuation ends
            // the wait.
            coroutineScope {
                showConsentScreen(d)
            }
        }
    }

    /**
     * This method and isConsentAccepted read the controller's state at call time; nothing is
     * cached here.
     */
    override fun isConsentNeeded(): Boolean = ConsentController.instance.accessMode.requiresConsent

    override fun showSettings() {
        ConsentController.instance.showPrivacyPanel()
    }

    override fun isConsentAccepted(): Boolean = ConsentController.instance.hasConsent

}
