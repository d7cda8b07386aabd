package app.prilenix

import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import app.source.ExtendedSource

class PrileNixUseCase(private val prileNixFeatureRepository: ExtendedSource) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean {
        return execute()
    }

    /**
     * A failed subscription lookup yields false instead of propagating the error.
     */
    internal suspend fun execute(): Boolean = prileNixFeatureRepository.isSubscribed().rightOrDefault(false)

    companion object
}
