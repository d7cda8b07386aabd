/*
 * Raw-typed provider that, on each get() call, fetches the current AppPreferences and wraps them
 * in a new MaxTileCountUseCase.
 */
package app.preferences2;

import com.dradario.piano.domain.preference.AppPreferences;

import javax.inject.Provider;

public final class PreferenceHolderProvider implements Provider {
	private final javax.inject.Provider<AppPreferences> preferences;

	public PreferenceHolderProvider(javax.inject.Provider<AppPreferences> provider) {
		this.preferences = provider;
	}

	@Override
	public Object get() {
		return new MaxTileCountUseCase(this.preferences.get());
	}
}
