/*
 * Builds a new BoardingPassEventRouter around the Listener fetched from its provider on each get
 * call.
 */
package app.screens2;

import app.services3.Listener;

public final class AnalyticsModule implements dagger.internal.Factory {

	private final javax.inject.Provider<Listener> listenerProvider;

	public AnalyticsModule(javax.inject.Provider<Listener> listenerProvider) {
		this.listenerProvider = listenerProvider;
	}

	@Override
	public Object get() {
		Listener listener = listenerProvider.get();
		return new BoardingPassEventRouter(listener);
	}
}
