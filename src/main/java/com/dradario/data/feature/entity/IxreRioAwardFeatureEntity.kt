/*
 * Describes an award by a required type and an optional integer value.
 */
package com.dradario.data.feature.entity

import app.annotations.FieldAlias
import app.annotations.FieldFlag
import app.annotations.NameMatch
import com.dradario.custompromos.annotations.model.NamePolicy

class IxreRioAwardFeatureEntity {
    @FieldFlag
    @FieldAlias("value")
    var value: Int? = null

    /**
     * Because this is lateinit, reading type before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @FieldAlias("type")
    lateinit var type: Type

    @NameMatch(NamePolicy.IGNORE_CASE)
    enum class Type{
        STARS, SONG, MYSTERY_BOX, INSTRUMENT
    }
}
