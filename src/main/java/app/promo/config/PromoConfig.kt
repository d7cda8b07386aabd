package app.promo.config

/**
 * Private constructor: only code within this class can create instances.
 */
internal class PromoConfig private constructor(val key: String, val params: Map<String, String>) {

    companion object
}
