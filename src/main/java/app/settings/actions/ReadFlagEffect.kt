/*
 * Reads the ads-removed preference and returns it wrapped in Right; the Unit input is ignored and
 * no Failure is built.
 */
package app.settings.actions

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import app.preferences2.Executable
import com.dradario.piano.domain.preference.AppPreferences

class ReadFlagEffect(private val preferences: AppPreferences) : Executable<Unit, Boolean> {

    override fun execute(input: Unit): Either<Failure, Boolean> = Either.Right(preferences.isAdsRemoved())

}
