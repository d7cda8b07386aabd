/*
 * Loads a title and a subtitle; each is a Failure or a nullable String.
 */
package app.domain.repository

import app.either.Either
import com.dradario.piano.domain.exception.Failure

interface TitleRepository {
    suspend fun loadTitle(): Either<Failure, String?>

    suspend fun loadSubtitle(): Either<Failure, String?>
}
