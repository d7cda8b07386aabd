/*
 * Produces onboarding price and trial texts from the Application's string resources by inserting a
 * product price or a trial duration into the matching format string; lookups by resource name go
 * to ResourceStringProvider.
 */
package app.integration

import android.app.Application
import app.notifications.LocalizedStrings
import com.dradario.piano.games.music.keyboard.R

open class OnboardingPriceFormatter(private val application: Application) : PriceTextProvider(application),
    LocalizedStrings {
    open fun trialToggleText(): String =
        application.getString(com.dradario.piano.android.R.string.on_boarding_toggle_trial_enabled)

    /**
     * Creates a new ResourceStringProvider for every lookup, so nothing is cached between calls.
     */
    override fun getString(resourceName: String) = ResourceStringProvider(application).getString(resourceName)

    override fun translate(productPriceText: String) = application.getString(
        R.string.on_boarding_price_no_trial_quarterly,
        productPriceText
    )

    override fun translateKey(productPriceText: String) = application.getString(
        R.string.on_boarding_price_with_trial_quarterly,
        productPriceText
    )

    override fun translateWithArg(trialDuration: String?, priceText: String): String {
        // A null, empty or blank duration selects the no-intro text, formatted with the price
        // alone. A duration such as "7 days" fills the monthly intro text before the price, so
        // that resource's placeholders must expect the duration first.
        return if (!trialDuration.isNullOrBlank()) {
            val text = application.getString(R.string.intro_on_boarding_price_monthly)
            text.format(trialDuration, priceText)
        } else {
            val text = application.getString(R.string.onboarding_no_intro_price)
            text.format(priceText)
        }
    }
}
