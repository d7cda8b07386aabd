/*
 * The remote songs source: ContentRemoteSource fixed to the app's song, category and data entity
 * types, with no members of its own.
 */
package app.instruments2

import app.domain.songs.ContentRemoteSource

import com.dradario.data.entity.CategoryEntity
import com.dradario.data.entity.FullCategoriesDataEntity
import com.dradario.data.entity.FullSongsDataEntity
import com.dradario.data.entity.SongEntity
import com.dradario.data.entity.SongsDataEntity

interface SongsDataSource : ContentRemoteSource<SongEntity, CategoryEntity, SongsDataEntity, FullSongsDataEntity, FullCategoriesDataEntity>
