/*
 * Callback that completes a suspended purchase with the given failure when run, doing nothing if
 * the continuation was already resumed or cancelled.
 */
package purchase

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FailureResumeAction(
    private val failure: Failure,
    private val continuation: CancellableContinuation<Either<Failure, Unit>>
) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) {
            continuation.resume(Either.Left(failure))
        }
    }
}
