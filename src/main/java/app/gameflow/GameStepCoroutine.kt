package app.gameflow

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import com.dradario.piano.domain.exception.Failure
import usecase.run

internal class GameStepCoroutine(private val useCase: InterstitialAdUseCase) {

    // True once the count has reached step and lies a whole number of repeat intervals past it.
    suspend operator fun invoke(step: Int): Either<Failure, Boolean> {
        val result = useCase.getInterstitialLevelRepeatEvery.run().flatMapSuspending { repeatStep ->
            useCase.getCurrentUserLevel.run().map { level ->
                val diff = level - step
                // With step 3 and repeatStep 2: levels 3, 5 and 7 give true, level 4 gives false,
                // and level 2 gives false because diff is negative.
                diff >= 0 && repeatStep > 0 && diff % repeatStep == 0
            }
        }

        return result
    }
}
