/*
 * A promo config with two integer settings: cacheLimit and preCacheStep.
 */
package app.promo.model

import promo.config.PromoConfig

interface PromoCacheConfig : PromoConfig {
    val cacheLimit: Int

    val preCacheStep: Int
}
