package app.promo

import app.creative.Creative

/**
 * A promo template of the config with its creatives, in config order.
 */
data class PromoTemplate(
    val id: String,
    val name: String,
    val slug: String,
    val type: PromoChannel,
    val creatives: List<Creative>
)
