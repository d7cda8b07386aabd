/*
 * Holds a placement's identity, optional item set type and analytics event with optional params.
 */
package app.data

data class PlacementData(
        val id: String,
        val name: String,
        val slug: String,
        val type: ItemSetType?,
        val eventName: String,
        val eventParams: Map<String, String>?
)
