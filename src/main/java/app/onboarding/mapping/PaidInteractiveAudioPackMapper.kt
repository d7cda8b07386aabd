/*
 * Maps the paid interactive onboarding audio pack feature value to its LevelRange. Unlike the
 * other two mappers here, this class is public.
 */
package app.onboarding.mapping

import app.content2.LevelRange
import app.mapping.Mapper
import com.dradario.data.feature.entity.onboarding.PaidInteractiveOnBoardingAudioPackFeatureEntity

class PaidInteractiveAudioPackMapper : Mapper<PaidInteractiveOnBoardingAudioPackFeatureEntity, LevelRange> {

    override fun map(entity: PaidInteractiveOnBoardingAudioPackFeatureEntity): LevelRange {
        // Exhaustive with no else, so each new entry must be given a LevelRange here before the
        // code compiles.
        return when (entity) {
            PaidInteractiveOnBoardingAudioPackFeatureEntity.SENORITA_NEW -> LevelRange.SENORITA_NEW
            PaidInteractiveOnBoardingAudioPackFeatureEntity.SUPER_TRACK -> LevelRange.SUPER_TRACK
        }
    }

}
