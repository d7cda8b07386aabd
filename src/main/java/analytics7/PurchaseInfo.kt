/*
 * Carries the purchase context that PurchaseAnalytics turns into event parameters; only source is
 * required.
 */
package analytics7

import java.io.Serializable

data class PurchaseInfo(
    val source: PurchaseSource,
    val params: EventPayload? = null,
    val subSource: String? = null,
    val discount: Int? = null
) : Serializable
