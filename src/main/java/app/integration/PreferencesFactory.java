package app.integration;

import app.prefs.Preferences;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() builds a new SessionNumberAdapter around the Preferences from the provider.
 */
public final class PreferencesFactory implements DependencyFactory {

    private final DependencyProvider<Preferences> preferencesProvider;

    public PreferencesFactory(DependencyProvider<Preferences> prefs) {
        this.preferencesProvider = prefs;
    }

    @Override
    public Object get() {
        Preferences prefs = this.preferencesProvider.get();
        return new SessionNumberAdapter(prefs);
    }
}
