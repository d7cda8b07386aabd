package app.interactive

/**
 * The texts of the multi-subscription onboarding that come from its localization feature: the
 * price line pattern and the action button text.
 */
interface ScaleEndAction {

    suspend fun getTrialContinueText(): String

    suspend fun getContinueText(hasTrial: Boolean): String
}
