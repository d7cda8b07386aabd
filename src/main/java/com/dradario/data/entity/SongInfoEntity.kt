/*
 * Defines the Room table that stores per-song progress (stars, unlock state, two played flags,
 * best and max score), keyed by song id and also serializable with kotlinx.serialization. The
 * table, column and index names are constants so that queries can refer to them by name.
 */
package com.dradario.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

const val TABLE_SONG_INFOS = "song_infos"
const val COLUMN_SONG_INFO_ID = "song_info_id"
const val COLUMN_SONG_STARS_COUNT = "stars_count"
const val COLUMN_SONG_IS_UNLOCKED = "is_unlocked"
/**
 * The property for this column is isPlayedInOrdinaryFlow, but the column keeps the shorter name
 * "is_played".
 */
const val COLUMN_SONG_IS_PLAYED_IN_ORDINARY_FLOW = "is_played"
const val COLUMN_SONG_IS_PLAYED_IN_FIRST_FLOW = "is_played_in_first_flow"
const val COLUMN_SONG_BEST_SCORE = "best_score"
const val COLUMN_SONG_MAX_SCORE = "max_score"
const val INDEX_SONG_STARS_COUNT = "stars_count_index"
const val INDEX_SONG_IS_UNLOCKED = "is_unlocked_index"
const val INDEX_SONG_IS_PLAYED_IN_ORDINARY_FLOW = "is_played_index"
const val INDEX_SONG_IS_PLAYED_IN_FIRST_FLOW = "is_played_in_first_flow_index"

@Entity(
    tableName = TABLE_SONG_INFOS,
    indices = [
        Index(value = [COLUMN_SONG_STARS_COUNT], name = INDEX_SONG_STARS_COUNT),
        Index(value = [COLUMN_SONG_IS_PLAYED_IN_ORDINARY_FLOW], name = INDEX_SONG_IS_PLAYED_IN_ORDINARY_FLOW),
        Index(value = [COLUMN_SONG_IS_PLAYED_IN_FIRST_FLOW], name = INDEX_SONG_IS_PLAYED_IN_FIRST_FLOW),
        Index(value = [COLUMN_SONG_IS_UNLOCKED], name = INDEX_SONG_IS_UNLOCKED)
    ]
)
@Serializable
class SongInfoEntity(

    @PrimaryKey
    @ColumnInfo(name = COLUMN_SONG_INFO_ID)
    val id: Int
) {
    @ColumnInfo(name = COLUMN_SONG_STARS_COUNT)
    var starsCount: Int = 0

    @ColumnInfo(name = COLUMN_SONG_IS_UNLOCKED)
    var isUnlocked: Boolean = false

    @ColumnInfo(name = COLUMN_SONG_IS_PLAYED_IN_ORDINARY_FLOW)
    @SerialName("isPlayed")
    var isPlayedInOrdinaryFlow: Boolean = false

    @ColumnInfo(name = COLUMN_SONG_IS_PLAYED_IN_FIRST_FLOW)
    var isPlayedInFirstFlow: Boolean = false

    @ColumnInfo(name = COLUMN_SONG_BEST_SCORE)
    var bestScore: Int = 0

    @ColumnInfo(name = COLUMN_SONG_MAX_SCORE)
    var maxScore: Int = 0

    /**
     * Only the id is compared, so two entities for the same song are equal even when their stars,
     * flags or scores differ. A set or distinct() therefore keeps one entry per song.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is SongInfoEntity && other.id == id
    }

    /**
     * Returning the id keeps hashCode consistent with equals, which also looks only at id.
     */
    override fun hashCode(): Int {
        return id
    }
}
