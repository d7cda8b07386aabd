/*
 * Converts the onboarding type feature value into the VideoType used by content code, with one
 * case per entry.
 */
package app.onboarding.mapping

import app.content2.VideoType
import app.mapping.Mapper
import com.dradario.data.feature.entity.onboarding.OnBoardingTypeFeatureEntity

internal class OnBoardingTypeMapper : Mapper<OnBoardingTypeFeatureEntity, VideoType> {

    override fun map(entity: OnBoardingTypeFeatureEntity): VideoType {
        // Exhaustive without else, so a new feature entry must be given a VideoType before the
        // code compiles.
        return when (entity) {
            OnBoardingTypeFeatureEntity.FANCY_VIDEO -> VideoType.FANCY_VIDEO
            OnBoardingTypeFeatureEntity.INTERACTIVE_FREE -> VideoType.INTERACTIVE_FREE
            OnBoardingTypeFeatureEntity.INTERACTIVE_PAID -> VideoType.INTERACTIVE_PAID
            // This is the only case whose names differ.
            OnBoardingTypeFeatureEntity.INTERACTIVE_SELLATOR -> VideoType.INTERACTIVE_MULTISUBS
        }
    }

}
