/*
 * Returns the stored flag as a success, or on first use derives it from the resolver and stores
 * it, so the result is always an Either.Right.
 */
package app.consent

import app.consent3.Repository
import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences

class ConsentCheckUseCase(
    private val commonPreferences: AppPreferences,
    private val appResolver: Repository
) : Executable<Unit, Boolean> {

    override fun execute(request: Unit): Either<Failure, Boolean> {
        // Without a stored value the default is derived from the resolver and persisted.
        val fetchedValue = commonPreferences.getSubscriptionFlagOrNull() ?: run {
            // If consent is needed the value is false; if it is not needed the value is true.
            val enabled = !appResolver.isConsentNeeded()
            commonPreferences.setNotificationsEnabled(enabled)
            enabled
        }

        return Either.Right(fetchedValue)
    }
}
