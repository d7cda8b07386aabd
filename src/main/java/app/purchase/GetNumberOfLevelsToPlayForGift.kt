package app.purchase

import app.either.Either
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import app.repository.ScoreStore
import com.dradario.piano.domain.exception.Failure

class GetNumberOfLevelsToPlayForGift(
    private val featureMysteryBoxRepository: ScoreStore
) : BaseUseCase2<Unit, Int>() {

    override suspend fun run(input: Unit): Either<Failure, Int> = fetchLevelsToPlay()

    // Falls back to the default when the stored value is missing, not positive or failed to load.
    private suspend fun fetchLevelsToPlay(): Either<Failure, Int> {
        val score = featureMysteryBoxRepository.getScore().getOrNull()
        // Example: stored 3 gives 3; stored 0, -2 or a load error gives 5. Always returns Right,
        // and the value is always positive.
        return Either.Right(score?.takeIf { value -> value > 0 } ?: DEFAULT_NUMBER_OF_LEVELS_TO_PLAY_FOR_GIFT)
    }

    companion object {
        private const val DEFAULT_NUMBER_OF_LEVELS_TO_PLAY_FOR_GIFT = 5
    }
}
