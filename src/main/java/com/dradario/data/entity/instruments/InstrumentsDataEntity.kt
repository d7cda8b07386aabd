/*
 * Decodes a payload whose "items" array holds instruments, and falls back to an empty list when
 * that key is absent.
 */
package com.dradario.data.entity.instruments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstrumentsDataEntity(
    @SerialName("items")
    val instruments: List<InstrumentEntity> = emptyList()
)
