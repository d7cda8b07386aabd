/*
 * Maps the split screen feature setting to the screen mode of the same name, FULLSCREEN or POPUP;
 * with no else branch, new constants need a case here.
 */
package app.mapper2

import app.mapping.Mapper
import app.ui.display.ScreenMode
import com.dradario.data.feature.entity.SplitScreenTypeFeatureEntity

class SplitScreenTypeMapper : Mapper<SplitScreenTypeFeatureEntity, ScreenMode> {

    override fun map(entity: SplitScreenTypeFeatureEntity) =
        when (entity) {
            SplitScreenTypeFeatureEntity.FULLSCREEN -> ScreenMode.FULLSCREEN
            SplitScreenTypeFeatureEntity.POPUP -> ScreenMode.POPUP
        }
}
