/*
 * Turns the install source outcome into a delay, a purchase source and analytics params, then
 * hands all of them to a subclass that builds the attribution result. run reads the install source
 * once, and every later step branches on that single value. Subclasses supply buildParams and
 * sendAttribution. run wraps the subclass result in Either.Right and has no Left path of its own.
 */
package ads.attribution

import app.attribution.AppInstallSourceUseCase
import app.either.Either
import app.flow.pipeline.success
import app.flow.pipeline.rightOrDefault
import app.onboarding5.DelayedFeatureCheck
import app.onboarding5.SlowFeatureCheck
import app.preferences2.BaseUseCase
import usecase.invoke
import analytics5.AnalyticsEvent
import analytics7.PurchaseSource
import outcome.Outcome
import outcome.Outcome.Active
import outcome.Outcome.Pending
import com.dradario.piano.domain.exception.Failure

/**
 * A base use case that computes the delay for displaying onboarding attribution
 * from the current install source and passes it on together with the
 * purchase source and analytics params.
 */
abstract class AttributionDelayUseCase<AttributionInfoT: AttributionInfo>(
    private val primarySource: AppInstallSourceUseCase,
    private val immediateSource: SlowFeatureCheck,
    private val delayedSource: DelayedFeatureCheck,
) : BaseUseCase<Unit, AttributionInfoT>() {

    override suspend fun run(params: Unit): Either<Failure, AttributionInfoT> {
        // rightOrDefault turns a failed lookup into Active.Loading, so a failure here takes the
        // organic branches below.
        val installSource = primarySource().rightOrDefault(Active.Loading).success()
        val delay = computeDelay(installSource)
        // Loading and Succeeded count as organic, while any Pending and Failed count as paid; the
        // when has no else, so a new Outcome case needs a branch here and in computeDelay.
        val purchaseSource = when (installSource) {
            Active.Loading, Active.Succeeded -> PurchaseSource.OnboardingOrganicSource
            is Pending, Active.Failed -> PurchaseSource.OnboardingPaidSource
        }
        val params = buildParams(installSource)
        return Either.Right(
            sendAttribution(installSource, delay, purchaseSource, params)
        )
    }

    private suspend fun computeDelay(appInstallSource: Outcome): Long {
        val delayEither = when (appInstallSource) {
            // This uses the same organic/paid split as purchaseSource, so the two when blocks must
            // change together.
            Active.Loading, Active.Succeeded -> delayedSource.checkAfterDelay()
            is Pending, Active.Failed -> immediateSource.checkSlowly()
        }
        // success() unwraps the check result and toLong converts it to the delay passed to
        // sendAttribution.
        return delayEither.success().toLong()
    }

    /**
     * A subclass may return null, and run passes that null on to sendAttribution unchanged.
     */
    protected abstract fun buildParams(appInstallSource: Outcome): AnalyticsEvent?

    protected abstract suspend fun sendAttribution(
        appInstallSource: Outcome,
        delay: Long,
        purchaseSource: PurchaseSource,
        params: AnalyticsEvent?,
    ): AttributionInfoT

    companion object
}
