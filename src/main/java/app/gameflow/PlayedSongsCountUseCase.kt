/*
 * Returns an Int count by passing the Unit input to GetAllSongs and handing back its result
 * unchanged.
 */
package app.gameflow

import app.preferences2.BaseUseCase
import app.lorveza.GetAllSongs
import app.either.Either
import com.dradario.piano.domain.exception.Failure

class PlayedSongsCountUseCase(
    private val getPlayedSongsCount: GetAllSongs
) : BaseUseCase<Unit, Int>() {

    override suspend fun run(input: Unit) = getPlayedSongsCount.run(input)
}
