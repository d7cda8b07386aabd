/*
 * A data provider that pairs optional placement data with an explicit list of event numbers.
 */
package placement

import app.data.DataProvider
import app.data.PlacementData

data class FixedSetPlacement(private val data: PlacementData?, val eventNumbers: List<Int>) : DataProvider {
    override fun getData(): PlacementData? = data
}
