package domain.contracts

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * The push that brings a user back to the onboarding (LocalNotificationController implements it).
 * CommonActivity inits and disposes it with the activity; the onboarding schedules it and
 * finishes it once the onboarding is passed.
 */
interface ReturnPushHandler : Initializable {

    /**
     * Whether this device can show the return push.
     */
    val isReturnPushAvailable: Boolean

    /**
     * Schedules the return push when the remote onboarding config asks for one.
     */
    suspend fun awaitReturnPush(): Either<Failure, Unit>

    /**
     * Ends the pending return push.
     */
    fun finishReturnPush()
}
