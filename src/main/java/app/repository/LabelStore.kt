/*
 * Gives a label and a caption, each possibly null, or a Failure.
 */
package app.repository

import app.either.Either
import com.dradario.piano.domain.exception.Failure

interface LabelStore {

    suspend fun getLabel(): Either<Failure, String?>

    suspend fun getCaption(): Either<Failure, String?>
}
