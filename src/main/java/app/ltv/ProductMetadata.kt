/*
 * Gson model of one entry in the products list, with nullable product, meta and info strings.
 */
package app.ltv

import com.google.gson.annotations.SerializedName

data class ProductMetadata(
    @SerializedName("product") val product: String?,
    @SerializedName("meta") val meta: String?,
    @SerializedName("info") val info: String?
)
