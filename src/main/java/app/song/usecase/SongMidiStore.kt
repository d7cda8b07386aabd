package app.song.usecase

import app.catalog.Song
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.songs3.ContentRepository
import app.songs3.FilesRepository
import app.songs3.SongRepository
import com.dradario.piano.domain.exception.Failure

@Suppress("MemberVisibilityCanPrivate")
class SongMidiStore(private val contentRepository: ContentRepository,
                    private val songRepository: SongRepository<*, *, *, *>,
                    private val filesRepository: FilesRepository)
    : UseCase<SongMidiStore.MidiStoreParams>() {

    class MidiStoreParams(
            song: Song<*>,
            youtubeMidi: Boolean
    ) : UseCase.Params(song, youtubeMidi)

    /**
     * With no resolved path the MIDI counts as unavailable, and the repository is not asked.
     */
    override fun canExecute(song: Song<*>, youtubeMidi: Boolean): Boolean {
        val path = if (youtubeMidi) {
            song.thumbnailUrlResolved
        } else {
            song.coverUrlResolved
        }
        return path?.let {
            contentRepository.midiExists(it)
        } ?: false
    }

    override suspend fun execute(song: Song<*>, youtubeMidi: Boolean): Either<Failure, Unit> {
        val path = if (youtubeMidi) {
            song.thumbnailUrlResolved
        } else {
            song.coverUrlResolved
        }

        val midiUrl = if (youtubeMidi) {
            song.thumbnailUrl
        } else {
            song.coverUrl
        }

        // With no raw URL there is nothing to fetch, and the result is success. When the URL is
        // present, a resolved path is required, or the !! throws. A failure of either openPreview
        // or the save is reported.
        return midiUrl?.let { url ->
            songRepository.openPreview(url).flatMapSuspending {
                filesRepository.saveMidi(it, path!!).flatMapSuspending { successUnit }
            }
        } ?: successUnit
    }
}
