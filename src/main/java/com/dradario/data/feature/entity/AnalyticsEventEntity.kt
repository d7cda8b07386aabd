/*
 * Describes an event by a name and an optional map of string parameters that starts as null.
 */
package com.dradario.data.feature.entity

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class AnalyticsEventEntity{
    @FieldFlag
    @FieldAlias("params")
    var params: Map<String, String>? = null

    @FieldAlias("name")
    var name: String = ""
}
