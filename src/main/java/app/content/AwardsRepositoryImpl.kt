/*
 * Reads every row from the legacy DAO and turns each row's value into a StarsAward.
 */
package app.content

import app.feed.ProductSource
import app.reward.model.StarsAward
import com.dradario.data.persistent.PianoCrushDatabase

@Deprecated("Deprecated")
class AwardsRepositoryImpl(
    private val database: PianoCrushDatabase
) : ProductSource {

    override suspend fun fetchProducts(): List<StarsAward> {
        // A null value throws here.
        return database.legacyDao().all().map { StarsAward(it.value!!.toInt()) }
    }

}
