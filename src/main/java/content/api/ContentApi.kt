/*
 * Retrofit endpoints for localized content. Every relative URL starts with a locale segment. Tasks
 * and songs also send a timestamp query, while categories, instruments and current tasks sit under
 * a caller-chosen segment.
 */
package content.api

import app.host.ApiService
import com.dradario.data.entity.FullCategoriesDataEntity
import com.dradario.data.entity.FullSongsDataEntity
import com.dradario.data.entity.instruments.FullInstrumentsDataEntity
import com.dradario.data.entity.task.CurrentTasksDataEntity
import com.dradario.data.entity.task.FullTasksDataEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentApi : ApiService {
    @GET("{locale}/tasks")
    suspend fun fetchTasks(
        @Path("locale") locale: String,
        @Query("timestamp") timestamp: String
    ): FullTasksDataEntity

    /**
     * Retrofit URL-encodes path values by default, so a slash inside songPathSegment reaches the
     * server escaped rather than acting as a separator.
     */
    @GET("{locale}/{songs}")
    suspend fun fetchSongs(
        @Path("locale") locale: String,
        @Path("songs") songPathSegment: String,
        @Query("timestamp") timestamp: String
    ): FullSongsDataEntity

    /**
     * The trailing slash stays part of the relative URL that Retrofit resolves against the base
     * URL.
     */
    @GET("{locale}/{segment}/categories/")
    suspend fun fetchCategories(@Path("locale") locale: String, @Path("segment") segment: String): FullCategoriesDataEntity

    @GET("{locale}/{segment}/instruments/")
    suspend fun fetchInstruments(@Path("locale") locale: String, @Path("segment") segment: String): FullInstrumentsDataEntity

    @GET("{locale}/{segment}/current_tasks")
    suspend fun fetchCurrentTasks(@Path("locale") locale: String, @Path("segment") segment: String): CurrentTasksDataEntity

    /**
     * The empty companion lets code declare companion extension functions on ContentApi.
     */
    companion object
}
