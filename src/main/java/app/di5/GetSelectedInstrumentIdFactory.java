/*
 * Dagger factory that returns a new GetSelectedInstrumentId for each get() call, built from the
 * UserPreferences its one provider yields on that call.
 */
package app.di5;

import app.settings3.UserPreferences;

public final class GetSelectedInstrumentIdFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<UserPreferences> sourceProvider;

    public GetSelectedInstrumentIdFactory(javax.inject.Provider<UserPreferences> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        UserPreferences value = this.sourceProvider.get();
        return new GetSelectedInstrumentId(value);
    }
}
