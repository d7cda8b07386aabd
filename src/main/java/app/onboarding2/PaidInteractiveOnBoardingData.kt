/*
 * Onboarding config with an audio pack range, subscription period to offer and close-button delay.
 */
package app.onboarding2

import app.onboarding4.SubscriptionPeriod
import app.content2.LevelRange
import app.content2.OnBoardingConfig

data class PaidInteractiveOnBoardingData(
    override val audioPack: LevelRange,
    val onBoardingSubscriptionPeriod: SubscriptionPeriod,
    val showCloseButtonDelay: Long
) : OnBoardingConfig
