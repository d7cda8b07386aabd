/*
 * Room result for a song plus its optional progress row.
 */
package com.dradario.data.entity

import androidx.room.Embedded
import app.model2.SongWithInfo

class SongWithInfoEntity : SongWithInfo<SongEntity, SongInfoEntity?> {

    @Embedded
    override lateinit var songEntity: SongEntity

    /**
     * Progress columns must be aliased song_info_<column>, for example song_info_stars_count.
     */
    @Embedded(prefix = "song_info_")
    var songInfoEntity: SongInfoEntity? = null
}
