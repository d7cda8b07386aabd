package app.screens2;

import app.services3.Listener;

/**
 * Builds a new BoardingPassEventRouter for the current Listener on every get().
 */
public final class AnalyticsModule implements ny.c_2 {

	private final oz.a_2<Listener> listenerProvider;

	public AnalyticsModule(oz.a_2<Listener> listenerProvider) {
		this.listenerProvider = listenerProvider;
	}

	@Override
	public Object get() {
		Listener listener = listenerProvider.get();
		return new BoardingPassEventRouter(listener);
	}
}
