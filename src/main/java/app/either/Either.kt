/*
 * Holds a result as either a Left or a Right value, and logs a warning whenever a Left is built
 * around a Failure.
 */
package app.either

import app.common.Log2
import app.helpers.AppHelpers
import com.dradario.piano.domain.exception.Failure

sealed class Either<out L, out R> {

    data class Left<out L>(val value: L) : Either<L, Nothing>() {
        init {
            when (value) {
                is Failure -> AppHelpers.getLogger().log(message = value.toString(), level = Log2.LogLevel.WARNING)
            }
        }
    }

    data class Right<out R>(val value: R) : Either<Nothing, R>()
}
