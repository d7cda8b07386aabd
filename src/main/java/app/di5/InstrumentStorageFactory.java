package app.di5;

import app.settings3.UserPreferences;

/**
 * Each get() builds a new InstrumentStorage from the UserPreferences the provider currently
 * returns.
 */
public final class InstrumentStorageFactory implements ny.c_2 {
    private final oz.a_2<UserPreferences> sourceProvider;

    public InstrumentStorageFactory(oz.a_2<UserPreferences> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        UserPreferences value = this.sourceProvider.get();
        return new InstrumentStorage(value);
    }
}
