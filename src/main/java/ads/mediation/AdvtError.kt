/*
 * Sealed set of advertisement errors, each with a fixed message except Custom, which carries any
 * text; the first five also implement ProviderError, so a type check separates them from the rest.
 */
package ads.mediation

/**
 * Class which represents advertisement errors.
 *
 */
sealed class AdvtError(
    open val message: String
) {
    data class Custom(override val message: String) : AdvtError(message), ProviderError
    object UnknownError : AdvtError("Unknown error."), ProviderError
    object InvalidStateError : AdvtError("Unable to serve ad due to invalid internal state."), ProviderError
    object NetworkError : AdvtError("Network error."), ProviderError
    object NoAdsError : AdvtError("No ads found."), ProviderError
    /**
     * These last three are not ProviderError; Advertisement reports AdvtNotActiveError to its
     * listener when a load is asked for while it is disabled.
     */
    object SdkNotInitError : AdvtError("Sdk is not initialized.")
    object AdvtNotActiveError : AdvtError("Advt is no active.")
    object ImpressionLimitError : AdvtError("Advt impression limit is exceeded.")
}
