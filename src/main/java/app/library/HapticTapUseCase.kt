/*
 * Exposes the haptic port's click call as an input-free Executable that returns the shared success
 * value once the call returns.
 */
package app.library

import app.either.Either
import app.flow.pipeline.successUnit
import app.notifications.HapticFeedback
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class HapticTapUseCase(private val hapticResolver: HapticFeedback) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        hapticResolver.playClick()
        return successUnit
    }
}
