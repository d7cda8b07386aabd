/*
 * Wraps the SubscriptionChecker from its provider in a new SubscriptionStatusChecker on each
 * get(). Every caller receives a separate adapter over whatever checker the provider supplies.
 */
package app.integration;

import app.subscription2.SubscriptionChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerFactory implements Factory {
    private final Provider<SubscriptionChecker> managerProvider;


    public ManagerFactory(Provider<SubscriptionChecker> provider) {
        this.managerProvider = provider;
    }

    @Override
    public Object get() {
        SubscriptionChecker subscriptionChecker = this.managerProvider.get();
        return new SubscriptionStatusChecker(subscriptionChecker);
    }
}
