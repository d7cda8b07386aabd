package app.di5;

import app.settings3.UserPreferences;

/**
 * Each get() builds a new GetSelectedInstrumentId from the current UserPreferences.
 */
public final class GetSelectedInstrumentIdFactory implements ny.c_2 {
    private final oz.a_2<UserPreferences> sourceProvider;

    public GetSelectedInstrumentIdFactory(oz.a_2<UserPreferences> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        UserPreferences value = this.sourceProvider.get();
        return new GetSelectedInstrumentId(value);
    }
}
