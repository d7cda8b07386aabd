/*
 * Gson model of a metadata reply: a status flag and an optional LtvMetadata payload.
 */
package app.ltv

import com.google.gson.annotations.SerializedName

data class MetadataResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("data") val data: LtvMetadata?
)
