/*
 * Decodes a product record, mapping the JSON keys "product_id" and "product_type" onto productId
 * and productType.
 */
package com.dradario.custompromos.config.entities.data.inapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class InAppEntity(
    @SerialName("product_id") val productId: String,
    @SerialName("product_type") val productType: String
)
