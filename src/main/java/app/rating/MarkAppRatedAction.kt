/*
 * Stores the rating-dismissed preference as true and always reports success; nothing in execute
 * can produce a failure result.
 */
package app.rating

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences

class MarkAppRatedAction(private val commonPreferences: AppPreferences) : Executable<Unit, Unit> {
    override fun execute(input: Unit): Either<Failure, Unit> {
        commonPreferences.setRatingDismissed(true)
        return successUnit
    }
}
