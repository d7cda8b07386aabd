/*
 * Holds a title and an optional description; reading title before assignment throws.
 */
package com.dradario.piano.data.feature.entity

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class RemoteLocalization {

    @FieldFlag
    @FieldAlias("title")
    lateinit var title: String

    @FieldFlag
    @FieldAlias("description")
    var description: String? = null
}
