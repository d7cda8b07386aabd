/*
 * Serializable category with an id, a title and song ids read from the "records" key.
 */
package com.dradario.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class CategoryEntity {
    var id: Int = 0
    var title: String = ""
    @SerialName("records")
    var songsIds: List<Int> = listOf()

    /**
     * Not serialized, so after decoding it stays 0 until set.
     */
    @Transient
    var position: Int = 0
}
