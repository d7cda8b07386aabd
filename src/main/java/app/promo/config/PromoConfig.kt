package app.promo.config

/**
 * Private constructor: only code within this class can create instances.
 */
internal class PromoConfig private constructor(val key: String, val params: Map<String, String>) {

    companion object {
        /** An event with no params is given an empty map. */
        @JvmStatic
        fun create(key: String, params: Map<String, String>?): PromoConfig = PromoConfig(key, params ?: emptyMap())
    }
}
