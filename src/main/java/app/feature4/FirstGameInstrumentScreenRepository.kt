/*
 * Answers the FlagRepository availability check from the feature registered under
 * first_game_instrument_screen. isAvailable looks that key up with findFeature and reduces the
 * feature to its isEnabled flag.
 */
package app.feature4

import app.either.Either
import app.domain.songs.FeatureProvider
import app.feature3.FeatureMapProvider
import app.flow.pipeline.map
import app.domain.repository.FlagRepository
import com.dradario.data.feature.FirstGameInstrumentScreenFeature
import com.dradario.piano.domain.exception.Failure

class FirstGameInstrumentScreenRepository(
        featureStore: FeatureProvider
) : FeatureMapProvider(
        featureStore,
        mapOf("first_game_instrument_screen" to FirstGameInstrumentScreenFeature::class)
), FlagRepository {

    private object FirstGameInstrumentEnabledProperty : (FirstGameInstrumentScreenFeature) -> Boolean {
        override fun invoke(feature: FirstGameInstrumentScreenFeature): Boolean = feature.isEnabled
    }

    /**
     * Availability is only the feature's isEnabled value; no other field is consulted.
     */
    override suspend fun isAvailable(): Either<Failure, Boolean> =
            findFeature<FirstGameInstrumentScreenFeature>("first_game_instrument_screen").map(
                    FirstGameInstrumentEnabledProperty
            )

}
