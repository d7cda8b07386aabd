/*
 * Dagger factory that returns a new SplitScreenTypeMapper on every get, reached through one
 * shared, lazily created instance.
 */
package app.mapper2;

public final class WidgetProvider implements dagger.internal.Factory {

	@Override
	public Object get() {
		return new SplitScreenTypeMapper();
	}

	public static WidgetProvider getInstance() {
		return Holder.instance;
	}

	private static final class Holder {

		private static final WidgetProvider instance = new WidgetProvider();
	}
}
