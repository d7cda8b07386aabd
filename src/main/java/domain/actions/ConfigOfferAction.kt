/*
 * Wraps a channel as an executable action: each input config is offered to the channel without
 * suspending, and the action reports success.
 */
package domain.actions

import app.core.NonInstantiableBase as ConfigEvent
import app.either.Either
import app.flow.pipeline.successUnit
import kotlinx.coroutines.channels.SendChannel as HolderDisposer
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class ConfigOfferAction(private val configChannel: HolderDisposer<ConfigEvent>) : Executable<ConfigEvent, Unit> {
    fun offerConfig(config: ConfigEvent): Either<Failure, Unit> {
        // The result of trySend is not checked, so success is returned whether or not the channel
        // accepted the event.
        configChannel.trySend(config)
        return successUnit
    }

    override fun execute(input: ConfigEvent): Either<Failure, Unit> = offerConfig(input)
}
