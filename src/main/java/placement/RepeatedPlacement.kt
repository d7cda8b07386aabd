/*
 * A data provider that pairs optional placement data with a starting event count and a delta event
 * count.
 */
package placement

import app.data.DataProvider
import app.data.PlacementData

data class RepeatedPlacement(private val data: PlacementData?, val startEventsCount: Int, val deltaEventsCount: Int) : DataProvider {
    override fun getData(): PlacementData? = data
}
