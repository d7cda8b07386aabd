/*
 * Parses a JSON stream with the repository's categories serializer and passes the parsed value to
 * the repository's saveFullCategories. The save step is chained with flatMapSuspending, so its
 * Either becomes the overall result.
 */
package app.domain.songs

import app.flow.pipeline.flatMapSuspending
import app.instruments2.SongDataRepository
import app.model2.CategoryPage
import app.model2.IdentifiedSong
import app.model2.SongsData
import app.model2.SongsDataHolder
import com.dradario.data.entity.FullCategoriesDataEntity
import java.io.InputStream
import json.parseJson

internal class StreamParseLambda<
        SongEntityT : IdentifiedSong,
        CategoryEntityT : Any,
        SongsDataEntityT : SongsData<SongEntityT>,
        FullSongsDataEntityT : SongsDataHolder<SongsDataEntityT>,
        FullCategoriesDataEntityT : CategoryPage<CategoryEntityT>
        >(
    private val repository: BaseSongsRepository<
            SongEntityT, *, *,
            *, *,
            CategoryEntityT, *,
            SongsDataEntityT, FullSongsDataEntityT, FullCategoriesDataEntityT>
) {

    suspend operator fun invoke(stream: InputStream) =
        parseJson(stream, deserialize = repository.categoriesDataSerializer)
            .flatMapSuspending {
                (repository as SongDataRepository).saveFullCategories(it as FullCategoriesDataEntity)
            }
}
