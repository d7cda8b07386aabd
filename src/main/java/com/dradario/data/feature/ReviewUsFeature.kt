/*
 * Extends CommonReviewUsFeature with an array of analytics event entities that starts empty, may
 * contain nulls and has no FieldFlag.
 */
package com.dradario.data.feature

import com.dradario.data.feature.entity.AnalyticsEventEntity
import com.dradario.piano.data.feature.CommonReviewUsFeature

import app.annotations.FieldAlias

class ReviewUsFeature : CommonReviewUsFeature() {

    @FieldAlias("trigger_events")
    var triggerEvents: Array<AnalyticsEventEntity?> = emptyArray()

}
