/*
 * Classifies an install from one attribution map taken from a channel, using excluded ad keywords
 * loaded through the injected loader. An empty map gives Right(null) without loading keywords.
 */
package app.attribution

import app.either.Either
import app.flow.pipeline.map
import app.flowutil.orFalse
import app.onboarding5.OnBoardingFeatureLoader
import outcome.Outcome
import app.preferences2.BaseUseCase
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.channels.ReceiveChannel as ContentSyncChannel

class AttributionDataUseCase(
    private val repository: ContentSyncChannel<Map<String, Any?>>,
    private val dispatcher: OnBoardingFeatureLoader
) : BaseUseCase<Unit, Outcome.Active?>() {

    override suspend fun run(params: Unit): Either<Failure, Outcome.Active?> {
        // receive suspends until a map arrives, and each run consumes one map.
        val attributionData = repository.receive()

        // No attribution data available
        if (attributionData.isEmpty()) return Either.Right(null)

        // A Left from the loader passes through. Checks run in order: an af_status String equal to
        // "organic" in any case gives Loading even if a keyword also matches. Otherwise, a value
        // whose toString contains a keyword, case-sensitively, gives Succeeded; "campaign_x" with
        // keyword "x" is an example.
        return dispatcher.executeOrDefault().map { excludedAdsKeywords: Array<String> ->
            when {
                // Organic install
                (attributionData["af_status"] as? String)
                    ?.equals("Organic", ignoreCase = true).orFalse() -> Outcome.Active.Loading

                // An attribution value contains an excluded ads keyword
                attributionData.values.any { value ->
                    excludedAdsKeywords.any { value?.toString()?.contains(it) ?: false }
                } -> Outcome.Active.Succeeded

                else -> Outcome.Active.Failed
            }
        }
    }

    companion object

}
