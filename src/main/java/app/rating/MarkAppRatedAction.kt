package app.rating

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import com.dradario.piano.domain.preference.AppPreferences

class MarkAppRatedAction(private val commonPreferences: AppPreferences) : Executable<Unit, Either<Boolean, Any?>> {
    /**
     * Sets the rating-dismissed preference to true and always returns the shared success value.
     */
    override fun execute(input: Unit): Either<Boolean, Any?> {
        commonPreferences.setRatingDismissed(true)
        return successUnit
    }
}
