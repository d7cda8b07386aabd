/*
 * Maps the onboarding audio pack feature value to the matching LevelRange, one to one.
 */
package app.onboarding.mapping

import app.content2.LevelRange
import app.mapping.Mapper
import com.dradario.data.feature.entity.onboarding.OnBoardingAudioPackFeatureEntity

internal class OnBoardingAudioPackMapper : Mapper<OnBoardingAudioPackFeatureEntity, LevelRange> {

    override fun map(entity: OnBoardingAudioPackFeatureEntity): LevelRange {
        // The when has no else branch and covers all three entries, so a new entry fails to
        // compile until it is mapped here.
        return when (entity) {
            OnBoardingAudioPackFeatureEntity.DEFAULT -> LevelRange.DEFAULT
            OnBoardingAudioPackFeatureEntity.HAVANA -> LevelRange.HAVANA
            OnBoardingAudioPackFeatureEntity.SENORITA -> LevelRange.SENORITA
        }
    }

}
