/*
 * Each get call returns a new TaskStateToEntityMapper; getInstance returns the single factory
 * instance that the nested holder class creates when first accessed.
 */
package app.mapper;

import javax.inject.Provider;

public final class SubscriptionPeriodRepositoryFactory implements Provider {

    @Override
    public Object get() {
        return new TaskStateToEntityMapper();
    }

    public static SubscriptionPeriodRepositoryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final SubscriptionPeriodRepositoryFactory INSTANCE = new SubscriptionPeriodRepositoryFactory();
    }
}
