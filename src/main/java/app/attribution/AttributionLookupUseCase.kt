/*
 * Base for lookups that turn one attribution map, received from a channel, into an optional
 * Pending outcome. Subclasses implement buildAttribution and can call selectIfPriceTypeMatches.
 */
package app.attribution

import app.either.Either
import app.flowutil.orFalse
import outcome.Outcome
import app.preferences2.BaseUseCase
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.channels.ReceiveChannel as ContentSyncChannel

abstract class AttributionLookupUseCase(
    private val repository: ContentSyncChannel<Map<String, Any?>>,
) : BaseUseCase<Unit, Outcome.Pending?>() {

    override suspend fun run(params: Unit): Either<Failure, Outcome.Pending?> {
        val attributionData = repository.receive()
        val result = buildAttribution(attributionData)
        // Always Right. A null from buildAttribution means no match.
        return Either.Right(result)
    }

    protected abstract fun buildAttribution(attributionData: Map<String, Any?>): Outcome.Pending?

    protected fun <T : Outcome.Pending> selectIfPriceTypeMatches(
        attributionData: Map<String, Any?>,
        expectedPriceType: String,
        destination: T
    ): T? {
        // Gives destination only when ob_last_page_price_type is a String equal to
        // expectedPriceType, ignoring case. A missing or non-String value gives null.
        val priceType = attributionData["ob_last_page_price_type"] as? String
        return destination.takeIf { priceType?.equals(expectedPriceType, ignoreCase = true).orFalse() }
    }

    companion object
}
