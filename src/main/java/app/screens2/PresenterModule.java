package app.screens2;

import app.support2.SupportSettingsHandler;

/**
 * Builds a new UserConsentListenerBinder on every get(). The SupportSettingsHandler it needs is
 * built by ScreenPresenterFactory.
 */
public final class PresenterModule implements ny.c_2 {

	private final oz.a_2<SupportSettingsHandler> supportSettingsHandlerProvider;

	public PresenterModule(oz.a_2<SupportSettingsHandler> supportSettingsHandlerProvider) {
		this.supportSettingsHandlerProvider = supportSettingsHandlerProvider;
	}

	@Override
	public Object get() {
		SupportSettingsHandler supportSettingsHandler = supportSettingsHandlerProvider.get();
		return new UserConsentListenerBinder(supportSettingsHandler);
	}
}
