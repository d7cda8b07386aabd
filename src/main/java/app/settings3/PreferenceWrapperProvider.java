/*
 * Dagger factory that fetches TypedPreferences from the held provider each time get runs and
 * returns a fresh SaveGamePreferences wrapping it.
 */
package app.settings3;

import com.dradario.piano.domain.preference.TypedPreferences;

import dagger.internal.Factory;

public final class PreferenceWrapperProvider implements Factory {
    private final javax.inject.Provider<TypedPreferences> preferenceSource;

    public PreferenceWrapperProvider(javax.inject.Provider<TypedPreferences> preferenceSource) {
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Object get() {
        TypedPreferences preferences = this.preferenceSource.get();
        return new SaveGamePreferences(preferences);
    }
}
