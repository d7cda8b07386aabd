package app.rating

import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.preference.AppPreferences

class ReadAppRatedAction(private val preferences: AppPreferences) :
    Executable<Unit, Either<Boolean, Any?>> {

    /**
     * Returns the first-launch preference wrapped as success; this action never produces a
     * failure.
     */
    override fun execute(input: Unit): Either<Boolean, Any?> {
        val value = preferences.isFirstLaunch()
        return Either.Success(value)
    }
}
