/*
 * Room row holding per-instrument info keyed by one id, recording whether that instrument is
 * unlocked, and also serializable with kotlinx.serialization.
 */
package com.dradario.data.entity.instruments

import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.serialization.Serializable

@Entity(
    tableName = TABLE_INSTRUMENT_INFOS,
    primaryKeys = [COLUMN_INSTRUMENT_INFO_ID]
)
@Serializable
class InstrumentInfoEntity @JvmOverloads constructor(
    @ColumnInfo(name = COLUMN_INSTRUMENT_INFO_ID)
    val id: Int,
    @ColumnInfo(name = COLUMN_INSTRUMENT_IS_UNLOCKED)
    var isUnlocked: Boolean = false
) {
    /**
     * Equality and hash use only id, so two objects with different isUnlocked values compare
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other is InstrumentInfoEntity && other.id == id

    override fun hashCode(): Int = id
}
