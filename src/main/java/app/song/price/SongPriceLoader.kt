/*
 * Callable that runs the store's progress step for a product's id and then, on success, runs the
 * store config step with the given try count.
 */
package app.song.price

import app.billing6.ProductInfo
import app.either.Either
import app.flow.pipeline.flatMap
import com.dradario.piano.domain.exception.Failure

class SongPriceLoader(private val store: ContentUseCase<ProductInfo>, private val song: ProductInfo) : suspend (Int) -> Either<Failure, Unit> {
    /**
     * A failure in the first step skips the config step and is returned.
     */
    override suspend operator fun invoke(tryCount: Int) = ContentUseCase.getProgressCallback(store).run(song.id).flatMap {
        ContentUseCase.getConfig(store).execute(tryCount)
    }
}
