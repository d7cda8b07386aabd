package app.di5;

import app.providers.HasPremium;

/**
 * Each get() builds a new FilterAvailableInstruments from the current HasPremium.
 */
public final class FilterAvailableInstrumentsFactory implements ny.c_2 {

    private final oz.a_2<HasPremium> sourceProvider;

    public FilterAvailableInstrumentsFactory(oz.a_2<HasPremium> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        HasPremium value = this.sourceProvider.get();
        return new FilterAvailableInstruments(value);
    }
}
