/*
 * Holds the settings for one onboarding run: its pages, the audio pack required by
 * OnBoardingConfig, the subscription period and trial length offered, the purchase source and an
 * optional promo event.
 */
package onboarding

import app.onboarding4.SubscriptionPeriod
import analytics5.AnalyticsEvent
import analytics7.PurchaseSource
import app.content2.LevelRange
import app.content2.OnBoardingConfig

class OnBoardingData(
    val pagesData: Array<OnBoardingPage>,
    override val audioPack: LevelRange,
    val onBoardingSubscriptionPeriod: SubscriptionPeriod,
    val trialDuration: Long,
    val purchaseSource: PurchaseSource,
    val promo: AnalyticsEvent?
) : OnBoardingConfig
