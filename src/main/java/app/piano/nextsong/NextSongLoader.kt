/*
 * Picks where the next song data comes from: either the preload use case's fallback, or preparing
 * data for the id read from the settings store through getSessionCount.
 */
package app.piano.nextsong

import app.either.Either
import app.preferences2.BaseUseCase2
import app.repository.SettingsStore
import app.settings3.UserPreferences
import app.lorveza.PrepareLorveZa
import app.songs2.SongData
import com.dradario.piano.domain.exception.Failure

class NextSongLoader(
    private val loader: PreloadSongsUseCase,
    private val settings: UserPreferences,
    private val nextSongIdRepository: SettingsStore,
    private val songIdUseCase: PrepareLorveZa
) : BaseUseCase2<Unit, SongData>() {

    override suspend fun run(params: Unit) = execute()

    suspend fun execute(): Either<Failure, SongData> {
        val songId = nextSongIdRepository.getSessionCount()
        // The preload path is taken whenever isNotificationsEnabled is true, even if an id is
        // stored, and also whenever no id is stored.
        return if (settings.isNotificationsEnabled || songId == null) {
            loader.executeOrDefault()
        } else {
            // Only reached with a non-null id, which is passed in the Ordinary variant of the
            // params.
            songIdUseCase.run(PrepareLorveZa.Params.Ordinary(songId))
        }
    }
}
