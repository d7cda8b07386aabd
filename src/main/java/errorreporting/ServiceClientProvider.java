package errorreporting;

import analytics4.StAnalystBridge;

/**
 * Each get() call builds a new ExceptionLogger around the analyst from the provider.
 */
public final class ServiceClientProvider implements ny.c_2 {

	private final oz.a_2<StAnalystBridge> analystProvider;

	@Override
	public Object get() {
		final StAnalystBridge analyst = this.analystProvider.get();
		return new ExceptionLogger(analyst);
	}

	public ServiceClientProvider(final oz.a_2<StAnalystBridge> analystProvider) {
		this.analystProvider = analystProvider;
	}
}
