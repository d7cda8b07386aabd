/*
 * Builds a new UserConsentListenerBinder on each get call from a SupportSettingsHandler, the type
 * that ScreenPresenterFactory constructs.
 */
package app.screens2;

import app.support2.SupportSettingsHandler;

public final class PresenterModule implements dagger.internal.Factory {

	private final javax.inject.Provider<SupportSettingsHandler> supportSettingsHandlerProvider;

	public PresenterModule(javax.inject.Provider<SupportSettingsHandler> supportSettingsHandlerProvider) {
		this.supportSettingsHandlerProvider = supportSettingsHandlerProvider;
	}

	@Override
	public Object get() {
		// The handler is fetched fresh per call; sharing depends on the provider's scope.
		SupportSettingsHandler supportSettingsHandler = supportSettingsHandlerProvider.get();
		return new UserConsentListenerBinder(supportSettingsHandler);
	}
}
