/*
 * Joins a song with its progress and its category into one Room row, exposed as a SongListing.
 */
package com.dradario.data.entity

import androidx.room.Embedded
import app.model2.SongListing

data class SongWithCategoryInfoEntity(

    @Embedded
    override val songWithInfo: SongWithInfoEntity,

    @Embedded
    override val categoryInfo: CategoryInfoEntity
) : SongListing<SongWithInfoEntity, CategoryInfoEntity>
