/*
 * Dagger factory that returns a new GameFailTypeMapper on every get, reached through one shared,
 * lazily created instance.
 */
package app.mapper2;

public final class ScreenProvider implements dagger.internal.Factory {

	@Override
	public Object get() {
		return new GameFailTypeMapper();
	}

	public static ScreenProvider getInstance() {
		return Holder.instance;
	}

	private static final class Holder {

		private static final ScreenProvider instance = new ScreenProvider();
	}
}
