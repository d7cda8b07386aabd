/*
 * Reads preferences.countryCode as an Int and returns it only when it parses and is positive;
 * otherwise it returns InvalidMaxTileCountFailure carrying the raw string.
 */
package app.preferences2

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences

class MaxTileCountUseCase(
    private val preferences: AppPreferences
) : Executable<Unit, Int> {

    override fun execute(input: Unit): Either<Failure, Int> {
        val countryCode = preferences.countryCode
        return countryCode.toIntOrNull()?.takeIf { it > 0 }?.let { Either.Right(it) }
            ?: Either.Left(Failure.InvalidMaxTileCountFailure(countryCode))
    }
}
