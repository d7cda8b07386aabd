/*
 * Holds a required token plus an optional media source, campaign and store country.
 */
package app.ltv

data class Web2AppData(
    val token: String,
    val mediaSource: String?,
    val campaign: String?,
    val storeCountry: String?
)
