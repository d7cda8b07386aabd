package app.song.price

import app.billing6.ProductInfo
import app.flow.pipeline.flatMap

class SongPriceLoader(private val store: StoreUseCase<ProductInfo>, private val song: ProductInfo) {
    /**
     * The price loader runs only after the price lookup for this song succeeds.
     */
    suspend operator fun invoke(tryCount: Int) = this.store.priceUseCase.run(song.id).flatMap {
        this.store.priceLoader.load(tryCount)
    }
}
