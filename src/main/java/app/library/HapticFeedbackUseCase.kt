/*
 * Exposes vibration as an Executable: the caller's strength goes straight to the haptic port, then
 * the shared success value is returned.
 */
package app.library

import app.either.Either
import app.flow.pipeline.successUnit
import app.notifications.HapticFeedback
import app.notifications.HapticStrength
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class HapticFeedbackUseCase(private val hapticResolver: HapticFeedback) :
    Executable<HapticStrength, Unit> {

    override fun execute(input: HapticStrength): Either<Failure, Unit> {
        hapticResolver.vibrate(input)
        return successUnit
    }
}
