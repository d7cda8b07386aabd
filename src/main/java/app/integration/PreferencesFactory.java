/*
 * Builds a new SessionNumberAdapter around the UserSessionManager from its provider. The manager
 * is fetched on each get() call rather than held in the factory.
 */
package app.integration;

import ds.UserSessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory {

    private final Provider<UserSessionManager> preferencesProvider;

    public PreferencesFactory(Provider<UserSessionManager> prefs) {
        this.preferencesProvider = prefs;
    }

    @Override
    public Object get() {
        UserSessionManager prefs = this.preferencesProvider.get();
        return new SessionNumberAdapter(prefs);
    }
}
