package promo.limit

/**
 * Promo limit entity.
 */
data class Limit(
        val id: String,
        val name: String,
        val slug: String,
        val type: PromoLimitType?,
        val value: Int,
        val resetOnAppUpdate: Boolean
)
