/*
 * Gson model of a metadata payload: nullable meta and info strings plus an optional list of
 * per-product entries.
 */
package app.ltv

import com.google.gson.annotations.SerializedName

data class LtvMetadata(
    @SerializedName("meta") val meta: String?,
    @SerializedName("info") val info: String?,
    @SerializedName("products") val products: List<ProductMetadata>?
)
