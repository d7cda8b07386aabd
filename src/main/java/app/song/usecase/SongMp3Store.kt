/*
 * Downloads a song's mp3 and saves it locally, and canExecute reports whether it is already
 * stored. The youtubeMp3 flag picks a source pair, previewUrl when true and unlockText when false,
 * with the resolved form of that value used as the storage key. canExecute asks mp3Exists with the
 * resolved key; execute fetches through openSong and hands the result to saveMp3. execute never
 * consults canExecute, so it downloads again even when the file exists.
 */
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
class SongMp3Store(private val contentRepository: ContentRepository,
                   private val songRepository: SongRepository<*, *, *, *>,
                   private val filesRepository: FilesRepository)
    : UseCase<SongMp3Store.Mp3StoreParams>() {

    class Mp3StoreParams(
            song: Song<*>,
            youtubeMp3: Boolean
    ) : UseCase.Params(song, youtubeMp3)

    /**
     * A null resolved value counts as not stored, and the repository is not asked.
     */
    override fun canExecute(song: Song<*>, youtubeMp3: Boolean): Boolean {
        val url = if (youtubeMp3) {
            song.previewUrlResolved
        } else {
            song.unlockTextResolved
        }
        @Suppress("RedundantIf")
        return if (url != null && contentRepository.mp3Exists(url)) {
            true
        } else {
            false
        }
    }

    override suspend fun execute(song: Song<*>, youtubeMp3: Boolean): Either<Failure, Unit> {
        val mp3Url = if (youtubeMp3) {
            song.previewUrl
        } else {
            song.unlockText
        }

        // The path comes from the same pair as the URL, so youtubeMp3 = true fetches previewUrl
        // and saves under previewUrlResolved.
        val mp3Path = if (youtubeMp3) {
            song.previewUrlResolved
        } else {
            song.unlockTextResolved
        }

        // Fetches from the raw URL but saves under the resolved value. A failure of either
        // openSong or the save is reported.
        return mp3Url?.let { url ->
            songRepository.openSong(url)
                .flatMapSuspending {
                    // A raw URL with a null resolved value throws NullPointerException here, after
                    // openSong has already succeeded.
                    filesRepository.saveMp3(it, mp3Path!!)
                }
        } ?: successUnit
    }
}
