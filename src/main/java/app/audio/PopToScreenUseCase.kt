package app.audio

import analytics3.FlowEvent
import analytics.events4.AnalyticsEvent
import app.either.Either
import app.gameflow2.GameFlowResult
import app.navigation.OpenScreenWithResultAction
import app.navigation.ScreenWithResultInput
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import usecase.invoke

class PopToScreenUseCase(
    private val popToScreenAsync: OpenScreenWithResultAction
) : Executable<FlowEvent, Unit> {

    /**
     * The target is always the selrovex, and the flow event travels in GameFlowResult as that
     * screen's result.
     */
    override fun execute(screenSource: FlowEvent): Either<Failure, Unit> {
        val arguments = GameFlowResult(screenSource)
        val input = ScreenWithResultInput(
            screenType = AnalyticsEvent.Selrovex,
            screenResult = arguments
        )
        return popToScreenAsync(input)
    }
}
