/*
 * Dagger factory that builds a new PurchaseAnalytics on every get call, served through one shared
 * instance created when getInstance is first called.
 */
package analytics7;

public final class EventPayloadFactory implements dagger.internal.Factory {

	@Override
	public Object get() {
		return new PurchaseAnalytics();
	}

	public static EventPayloadFactory getInstance() {
		return Holder.instance;
	}

	private static final class Holder {

		private static final EventPayloadFactory instance = new EventPayloadFactory();
	}
}
