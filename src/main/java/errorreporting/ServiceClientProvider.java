/*
 * Dagger factory that builds a new ExceptionLogger on every get call, passing it the analyst
 * bridge its provider returns at that moment.
 */
package errorreporting;

import analytics4.StAnalystBridge;

public final class ServiceClientProvider implements dagger.internal.Factory {

	private final javax.inject.Provider<StAnalystBridge> analystProvider;

	@Override
	public Object get() {
		final StAnalystBridge analyst = this.analystProvider.get();
		return new ExceptionLogger(analyst);
	}

	public ServiceClientProvider(final javax.inject.Provider<StAnalystBridge> analystProvider) {
		this.analystProvider = analystProvider;
	}
}
