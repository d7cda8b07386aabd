package app.attribution

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import com.dradario.piano.domain.exception.Failure
import outcome.Outcome
import app.preferences2.BaseUseCase
import app.songs3.AppInstallSourceRepository
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Timed attribution flow that:
 * - Loads the stored install source
 * - Resolves the attribution within a timeout, falling back to the attribution data
 * - Saves the resolved attribution as install source
 */
class TimedAttributionUseCase(
    private val attributionLookupUseCase: AttributionLookupUseCase,
    private val attributionDataUseCase: AttributionDataUseCase,
    private val appInstallSourceRepository: AppInstallSourceRepository,
) : BaseUseCase<Unit, Unit>() {

    override suspend fun run(params: Unit): Either<Failure, Unit> =
        appInstallSourceRepository.getInstallSource()
            .flatMapSuspending { installSource ->
                if (installSource != null) {
                    successUnit
                } else {
                    awaitAttributionWithTimeout().flatMapSuspending { resolveInstallSource(it) }
                }
            }

    /**
     * One timeout covers both lookups together. If it expires the result is Right(null), so
     * nothing is saved. A Left from either call passes through. Both calls suspend, so the timeout
     * can end them.
     */
    internal suspend fun awaitAttributionWithTimeout(): Either<Failure, Outcome?> =
        withTimeoutOrNull(ATTRIBUTION_SUCCESS_TIMEOUT_MS) {
            attributionLookupUseCase.executeOrDefault()
                .flatMapSuspending { attribution ->
                    if (attribution != null) {
                        Either.Right(attribution)
                    } else {
                        // Falls back to the attribution data only when the lookup returned null.
                        attributionDataUseCase.executeOrDefault()
                    }
                }
        } ?: Either.Right(null)

    private suspend fun resolveInstallSource(installSource: Outcome?): Either<Failure, Unit> {
        // A null outcome saves nothing and still succeeds.
        return if (installSource != null) {
            appInstallSourceRepository.saveInstallSource(installSource)
        } else {
            successUnit
        }
    }

    companion object {

        /**
         * Five seconds for both lookups combined.
         */
        const val ATTRIBUTION_SUCCESS_TIMEOUT_MS = 5_000L
    }

}
