package app.preferences2;

import com.dradario.piano.domain.preference.AppPreferences;

import purchase.Provider;

public final class PreferenceHolderProvider implements Provider {
	private final inject.Provider<AppPreferences> preferences;

	public PreferenceHolderProvider(inject.Provider<AppPreferences> provider) {
		this.preferences = provider;
	}

	@Override
	public Object get() {
		// Each get() builds a new MaxTileCountUseCase from whatever the provider returns at that
		// moment.
		return new MaxTileCountUseCase(this.preferences.get());
	}
}
