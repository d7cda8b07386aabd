package app.audio

import analytics3.FlowEvent
import app.either.Either
import app.gameflow2.GameFlowResult
import app.navigation.OpenScreenWithResultAction
import app.navigation.ScreenWithResultInput
import app.preferences2.Executable
import app.navigation2.Screen
import com.dradario.piano.domain.exception.Failure

class PopToScreenUseCase(
    private val popToScreenAsync: OpenScreenWithResultAction
) : Executable<FlowEvent, Unit> {

    /**
     * The target is always the selrovex, and the flow event travels in GameFlowResult as that
     * screen's result.
     */
    override fun execute(screenSource: FlowEvent): Either<Failure, Unit> {
        val arguments = GameFlowResult(screenSource = screenSource)
        val input = ScreenWithResultInput(
            screen = Screen.Selrovex,
            arguments = arguments
        )
        return popToScreenAsync(input)
    }
}
