/*
 * Dagger factory that builds a new FilterAvailableInstruments on each get() call from the
 * HasPremium value its single provider supplies at that moment.
 */
package app.di5;

import app.providers.HasPremium;

public final class FilterAvailableInstrumentsFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<HasPremium> sourceProvider;

    public FilterAvailableInstrumentsFactory(javax.inject.Provider<HasPremium> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        HasPremium value = this.sourceProvider.get();
        return new FilterAvailableInstruments(value);
    }
}
