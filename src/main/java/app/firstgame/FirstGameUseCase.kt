/*
 * Reports whether the first-game flag is available, using true as the rightOrDefault value when
 * the repository result is not a Right.
 */
package app.firstgame

import app.domain.repository.FlagRepository
import app.either.Either
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class FirstGameUseCase(private val featureFirstGameRepository: FlagRepository) :
    BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(params: Unit) = fetchFirstGame()

    suspend fun fetchFirstGame() =
        featureFirstGameRepository.isAvailable()
            .rightOrDefault(true)

    companion object
}
