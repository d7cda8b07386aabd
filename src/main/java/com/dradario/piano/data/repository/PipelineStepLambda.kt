/*
 * Saves a category page through the repository's persistent data store, as one suspendable step
 * that takes the fully typed repository and the page.
 */
package com.dradario.piano.data.repository

import app.catalog.Song
import app.catalog.SongItem
import app.category2.CategoryGroup
import app.domain.songs.ContentRemoteSource
import app.domain.songs.LocalSongsDataSource
import app.model2.CategoryPage
import app.model2.IdentifiedSong
import app.model2.SongListing
import app.model2.SongWithInfo
import app.model2.SongsData
import app.model2.SongsDataHolder
import app.billing6.StringValue

internal suspend fun PipelineStepLambda(
	pipeline: SongRepositoryImpl<
			ContentRemoteSource<Any?, Any?, Any?, Any?, Any?>,
			LocalSongsDataSource<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
			Song<*>, Any?, CategoryGroup<Any?>, SongItem<Any?>, IdentifiedSong, StringValue, Any?, SongWithInfo<Any?, Any?>, SongListing<Any?, *>, Any?, Any?, SongsData<Any?>, SongsDataHolder<Any?>, CategoryPage<Any?>>,
	input: CategoryPage<Any?>
) : Any? {
    // The save result is passed back unchanged as Any?, so callers must cast it themselves.
    return pipeline.persistentDataStore.saveCategories(input)
}
