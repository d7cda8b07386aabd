package content.api

import app.host.ApiService
import com.dradario.data.entity.FullCategoriesDataEntity
import com.dradario.data.entity.FullSongsDataEntity
import com.dradario.data.entity.instruments.FullInstrumentsDataEntity
import com.dradario.data.entity.task.CurrentTasksDataEntity
import com.dradario.data.entity.task.FullTasksDataEntity
import r00.f_2
import r00.s_2
import r00.t_2

interface ContentApi : ApiService {
    /**
     * Tasks and songs pass a timestamp string as well as the locale.
     */
    @f_2("{locale}/tasks")
    suspend fun fetchTasks(
        @s_2("locale") locale: String,
        @t_2("timestamp") timestamp: String
    ): FullTasksDataEntity

    /**
     * The songs path segment comes from the caller, unlike the fixed tasks path.
     */
    @f_2("{locale}/{songs}")
    suspend fun fetchSongs(
        @s_2("locale") locale: String,
        @s_2("songs") songPathSegment: String,
        @t_2("timestamp") timestamp: String
    ): FullSongsDataEntity

    /**
     * Categories and instruments templates end with a slash; current_tasks does not.
     */
    @f_2("{locale}/{segment}/categories/")
    suspend fun fetchCategories(@s_2("locale") locale: String, @s_2("segment") segment: String): FullCategoriesDataEntity

    @f_2("{locale}/{segment}/instruments/")
    suspend fun fetchInstruments(@s_2("locale") locale: String, @s_2("segment") segment: String): FullInstrumentsDataEntity

    @f_2("{locale}/{segment}/current_tasks")
    suspend fun fetchCurrentTasks(@s_2("locale") locale: String, @s_2("segment") segment: String): CurrentTasksDataEntity

    /**
     * Empty companion lets extension functions be declared on ContentApi.Companion.
     */
    companion object
}
