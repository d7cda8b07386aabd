/*
 * Dagger factory that makes a new InstrumentStorage on every get() call, passing it the
 * UserPreferences its provider returns on that call.
 */
package app.di5;

import app.settings3.UserPreferences;

public final class InstrumentStorageFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<UserPreferences> sourceProvider;

    public InstrumentStorageFactory(javax.inject.Provider<UserPreferences> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        UserPreferences value = this.sourceProvider.get();
        return new InstrumentStorage(value);
    }
}
