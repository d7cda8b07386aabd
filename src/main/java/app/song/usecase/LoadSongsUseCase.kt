package app.song.usecase

import app.catalog.Song
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.songs3.SongRepository
import com.dradario.piano.domain.exception.Failure

class LoadSongsUseCase(private val songRepository: SongRepository<*, *, *, *>)
    : BaseUseCase2<Unit, List<Song<*>>>() {

    /**
     * First brings the bundled songs into the store when it needs them (clearCache), then returns
     * the repository result as is, failures included, with no filtering.
     */
    override suspend fun run(input: Unit): Either<Failure, List<Song<*>>> {
        return songRepository.clearCache().flatMapSuspending { songRepository.queryCategories() }
            .map { categories -> categories.flatMap { it.songs } }
    }
}
