/*
 * Dagger factory whose get builds a new HasPremium from the AppPreferences provider.
 */
package app.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.dradario.piano.domain.preference.AppPreferences;

public final class PreferencesProvider implements Factory {

    private final Provider<AppPreferences> preferences;


    public PreferencesProvider(Provider<AppPreferences> preferences) {
        this.preferences = preferences;
    }

    @Override
    public Object get() {
        // The provider is asked on every call, so each HasPremium wraps whatever instance it
        // returns then.
        return new HasPremium(preferences.get());
    }
}
