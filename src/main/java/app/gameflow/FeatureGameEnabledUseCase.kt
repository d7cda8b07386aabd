/*
 * Reports whether the feature is on by reading getShowSongNameOnGameResume from MetricStore.
 * mapNullTo(true) turns a missing value into true, so an unset value counts as enabled.
 */
package app.gameflow

import app.either.Either
import app.flow.pipeline.mapNullTo
import app.preferences2.BaseUseCase
import app.repository.MetricStore
import com.dradario.piano.domain.exception.Failure

class FeatureGameEnabledUseCase(
    private val featureGameRepository: MetricStore
) : BaseUseCase<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> =
        featureGameRepository.getShowSongNameOnGameResume()
            .mapNullTo(true)

    companion object
}
