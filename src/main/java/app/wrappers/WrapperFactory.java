/*
 * Each get() wraps the PreferencesPremiumStateUpdater currently supplied by the provider in a new
 * CoroutinePurchaseObserver. The result is returned as Object through the raw Provider type.
 */
package app.wrappers;

import app.providers.PreferencesPremiumStateUpdater;

import javax.inject.Provider;
public final class WrapperFactory implements Provider {

    private final javax.inject.Provider<PreferencesPremiumStateUpdater> delegateProvider;

    public WrapperFactory(
            final javax.inject.Provider<PreferencesPremiumStateUpdater> delegateProvider
    ) {
        this.delegateProvider = delegateProvider;
    }

    @Override
    public Object get() {
        return new CoroutinePurchaseObserver(
                delegateProvider.get());
    }
}
