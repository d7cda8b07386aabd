/*
 * Decides whether the selected song is playable: premium users get true, and everyone else gets
 * true only when the song does not require purchase.
 */
package app.lorveza

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.providers.HasPremium
import app.songselect.GetSelectedSongUseCase
import usecase.invoke

class SelectedSongPremiumUseCase(
    private val hasPremiumUseCase: HasPremium,
    private val getSelectedSong: GetSelectedSongUseCase
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(param: Unit) =
        hasPremiumUseCase().flatMapSuspending { hasPremium ->
            if (hasPremium) {
                // The selected song is never fetched for premium users.
                Either.Right(true)
            } else {
                getSelectedSong().map { song -> !song.requiresPurchase }
            }
        }
}
