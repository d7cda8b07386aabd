/*
 * Supplies the onboarding audio pack track as a LevelRange. It finds the feature under
 * paid_interactive_on_boarding_audio_pack, converts its audioPack with the injected mapper, and
 * otherwise falls back to LevelRange.SUPER_TRACK.
 */
package app.feature4

import app.content2.LevelRange
import app.domain.repository.ApiHolder
import app.domain.songs.FeatureProvider
import app.feature3.FeatureMapProvider
import app.flow.pipeline.getOrNull
import app.onboarding.mapping.PaidInteractiveAudioPackMapper
import com.dradario.data.feature.PaidInteractiveOnBoardingAudioPackFeature

class PaidAudioPackRepository(
    featureStore: FeatureProvider,
    private val mapper: PaidInteractiveAudioPackMapper
) : FeatureMapProvider(
    featureStore,
    mapOf("paid_interactive_on_boarding_audio_pack" to PaidInteractiveOnBoardingAudioPackFeature::class)
), ApiHolder {

    override suspend fun getAudioPackTrack(): LevelRange {
        // getOrNull turns a failed lookup into null. That null, or a null audioPack, skips the
        // mapper and yields SUPER_TRACK, so no Failure reaches callers.
        return (findFeature<PaidInteractiveOnBoardingAudioPackFeature>("paid_interactive_on_boarding_audio_pack").getOrNull() as PaidInteractiveOnBoardingAudioPackFeature?)?.audioPack?.let {
            mapper.map(
                it
            )
        } ?: LevelRange.SUPER_TRACK
    }
}
