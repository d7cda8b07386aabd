/*
 * Holds songs with their progress alongside categories with their songs.
 */
package com.dradario.data.entity

data class SongsCategoriesDataEntity(
    val songs: List<SongWithInfoEntity>,
    val categories: List<CategoryWithSongsEntity>
)
