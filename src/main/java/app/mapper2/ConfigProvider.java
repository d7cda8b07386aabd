/*
 * Dagger factory that returns a new IxreRioAwardMapper on every get, reached through one shared,
 * lazily created instance.
 */
package app.mapper2;

public final class ConfigProvider implements dagger.internal.Factory {

	@Override
	public Object get() {
		return new IxreRioAwardMapper();
	}

	public static ConfigProvider getInstance() {
		return Holder.instance;
	}

	private static final class Holder {

		private static final ConfigProvider instance = new ConfigProvider();
	}
}
