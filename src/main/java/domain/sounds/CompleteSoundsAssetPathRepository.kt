package domain.sounds

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * Paths of the completion screen's sounds: the stars sound for a star count (a Failure for a
 * count without a sound), the score counting sound and the fireworks.
 */
interface CompleteSoundsAssetPathRepository {

    fun getStarsSoundPath(starCount: Int): Either<Failure, String>

    fun getScoresSoundPath(): String

    fun getFireworksSoundPath(): String
}
