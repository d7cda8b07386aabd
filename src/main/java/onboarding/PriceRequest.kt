package onboarding

/**
 * The price shown on an onboarding page: the regular and trial prices, whether a trial is
 * offered, and whether the price is a plain amount or a localization key.
 */
data class PriceRequest(
    val type: Type,
    val price: String,
    val trialPrice: String,
    val hasTrial: Boolean
) {

    enum class Type {
        DEFAULT,
        JSON
    }
}
