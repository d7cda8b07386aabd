/*
 * Adds a nullable split screen type to CommonSplitFeature.
 */
package com.dradario.data.feature

import app.annotations.FieldAlias
import app.annotations.FieldFlag
import com.dradario.data.feature.entity.SplitScreenTypeFeatureEntity
import com.dradario.piano.data.feature.CommonSplitFeature

class SplitScreenFeature: CommonSplitFeature() {

    /**
     * This is null by default, so readers must handle an unset type.
     */
    @FieldFlag
    @FieldAlias("type")
    var splitScreenType: SplitScreenTypeFeatureEntity? = null
}
