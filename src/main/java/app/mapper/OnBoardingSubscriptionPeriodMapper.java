/*
 * Translates the onboarding subscription-period feature entity into SubscriptionPeriod singletons:
 * YEARLY becomes DefaultPeriod and LOW_3_MONTHS becomes LowThreeMonthsPeriod.
 */
package app.mapper;

import com.dradario.data.feature.entity.onboarding.OnBoardingSubscriptionPeriodFeatureEntity;

import kotlin.NoWhenBranchMatchedException;

import app.onboarding4.SubscriptionPeriod;
import app.mapping.Mapper;

public final class OnBoardingSubscriptionPeriodMapper implements Mapper<OnBoardingSubscriptionPeriodFeatureEntity, SubscriptionPeriod> {

    @Override
    public SubscriptionPeriod map(OnBoardingSubscriptionPeriodFeatureEntity input) {
        // Needed because a switch on a null enum throws NullPointerException; a null entity thus
        // maps to a null period.
        if (input == null) {
            return null;
        }

        switch (input) {
            case YEARLY:
                return SubscriptionPeriod.DefaultPeriod.INSTANCE;
            case LOW_3_MONTHS:
                return SubscriptionPeriod.LowThreeMonthsPeriod.INSTANCE;
            // Any entity constant without its own case throws NoWhenBranchMatchedException, so a
            // new constant needs a case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
