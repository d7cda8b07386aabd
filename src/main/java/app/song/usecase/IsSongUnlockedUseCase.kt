/*
 * Decides whether a song may be played. Free songs are accepted at once without querying lock
 * types. Otherwise the song counts as unlocked when its lock type is among the available lock
 * types, and failures of that lookup pass through.
 */
package app.song.usecase

import app.catalog.Song
import app.either.Either
import app.flow.pipeline.map
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class IsSongUnlockedUseCase(private val availableLockTypesUseCase: AvailableLockTypesUseCase)
    : Executable<Song<*>, Boolean> {

    override fun execute(song: Song<*>): Either<Failure, Boolean> {
        return when {
            song.freeToPlay -> Either.Right(true)
            else -> availableLockTypesUseCase.execute().map { availableLockTypes ->
                when {
                    availableLockTypes.isEmpty() -> false
                    else -> availableLockTypes
                            .any {
                                // Runtime classes are compared rather than equality, so a song
                                // locked with PartialSelection matches a PartialSelection entry
                                // even if the two are different instances.
                                it::class.java == song.lockType::class.java
                            }
                }
            }
        }
    }
}
