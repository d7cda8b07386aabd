package app.onboarding4

import analytics5.AnalyticsEvent

/**
 * The key sent for each period is the name passed to the constructor, for example "low_3months"
 * for LowThreeMonthsPeriod.
 */
sealed class SubscriptionPeriod(
    private val name: String
) : AnalyticsEvent(name) {

    object DefaultPeriod : SubscriptionPeriod("default")

    object LowThreeMonthsPeriod : SubscriptionPeriod("low_3months")

    override val key: String
        get() = name

    companion object {
        // The yearly plan is the default one; the quarterly plan is the low three-month one.
        val YEARLY: SubscriptionPeriod
            get() = DefaultPeriod

        val QUARTERLY: SubscriptionPeriod
            get() = LowThreeMonthsPeriod
    }
}
