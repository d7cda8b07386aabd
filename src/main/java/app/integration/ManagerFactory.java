package app.integration;

import app.subscription2.SubscriptionChecker;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() wraps the provided SubscriptionChecker in a new SubscriptionStatusChecker.
 */
public final class ManagerFactory implements DependencyFactory {
    private final DependencyProvider<SubscriptionChecker> managerProvider;


    public ManagerFactory(DependencyProvider<SubscriptionChecker> provider) {
        this.managerProvider = provider;
    }

    @Override
    public Object get() {
        SubscriptionChecker subscriptionChecker = this.managerProvider.get();
        return new SubscriptionStatusChecker(subscriptionChecker);
    }
}
