/*
 * Each get call returns a new OnBoardingSubscriptionPeriodMapper; getInstance gives one factory
 * instance, created when its nested holder class is first loaded.
 */
package app.mapper;

import javax.inject.Provider;

public final class OnBoardingSubscriptionPeriodMapperFactory implements Provider {

    @Override
    public Object get() {
        return new OnBoardingSubscriptionPeriodMapper();
    }

    public static OnBoardingSubscriptionPeriodMapperFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final OnBoardingSubscriptionPeriodMapperFactory INSTANCE = new OnBoardingSubscriptionPeriodMapperFactory();
    }

}
