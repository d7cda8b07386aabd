package app.integration;

import app.prefs.Preferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SessionNumberAdapter around the Preferences from the provider.
 */
public final class PreferencesFactory implements Factory {

    private final Provider<Preferences> preferencesProvider;

    public PreferencesFactory(Provider<Preferences> prefs) {
        this.preferencesProvider = prefs;
    }

    @Override
    public Object get() {
        Preferences prefs = this.preferencesProvider.get();
        return new SessionNumberAdapter(prefs);
    }
}
