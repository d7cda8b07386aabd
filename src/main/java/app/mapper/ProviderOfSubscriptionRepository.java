/*
 * Each get call returns a new AnalyticsEventMapper; getInstance returns one shared factory
 * instance, built once by the JVM when the nested holder class is initialized.
 */
package app.mapper;

import javax.inject.Provider;

public final class ProviderOfSubscriptionRepository implements Provider {

    @Override
    public Object get() {
        return new AnalyticsEventMapper();
    }

    public static ProviderOfSubscriptionRepository getInstance() {
        return ProviderOfSubscriptionRepository.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final ProviderOfSubscriptionRepository INSTANCE = new ProviderOfSubscriptionRepository();
    }

}
