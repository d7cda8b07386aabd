/*
 * Dagger factory producing a CommonPreferencesPremiumStateUpdater. Each get call pulls
 * preferences, a HasPremium and a SuspendTask from their providers and passes them in that order
 * to a new instance.
 */
package app.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.dradario.piano.domain.preference.AppPreferences;

public final class SecondaryScreenProvider implements Factory {

    private final Provider<AppPreferences> preferences;
    private final Provider<HasPremium> viewModelProvider;
    private final Provider<SuspendTask> taskProvider;


    public SecondaryScreenProvider(Provider<AppPreferences> preferences,
                             Provider<HasPremium> viewModelProvider,
                             Provider<SuspendTask> taskProvider) {
        this.preferences = preferences;
        this.viewModelProvider = viewModelProvider;
        this.taskProvider = taskProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so every call builds a fresh updater; whether its inputs are
        // shared depends on the injected providers.
        return new CommonPreferencesPremiumStateUpdater(preferences.get(), viewModelProvider.get(), taskProvider.get());
    }
}
