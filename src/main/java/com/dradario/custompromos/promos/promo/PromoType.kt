package com.dradario.custompromos.promos.promo

/**
 * The kinds of promo that a campaign presents; interceptors and frequency limits are kept per kind.
 */
enum class PromoType {
    INTERSTITIAL,
    BANNER,
    HTML,
    SYSTEM_ALERT,
    NOTIFICATION,
    RATE_REQUEST_NATIVE,
    CUSTOM_PROMO
}
