/*
 * Concrete Event2 holding a required payload and a priority, with code always reported as null.
 */
package app.events2;

import java.util.Objects;

final class EventImpl<T> extends Event2<T> {
	private final T payload;
	private final Priority priority;

	EventImpl(Integer num, T t, Priority priority) {
		// A null payload fails here with "Null payload", so equals and hashCode can call payload
		// methods directly.
		Objects.requireNonNull(t, "Null payload");
		this.payload = t;
		this.priority = priority;
	}

	@Override
	public Integer code() {
		return null;
	}

	@Override
	public T payload() {
		return this.payload;
	}

	@Override
	public Priority priority() {
		return this.priority;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof Event2) {
			Event2<?> event2 = (Event2<?>) obj;
			// Another Event2 counts as equal only if its code is null and both payload and
			// priority are equal, since this event's code is always null.
			return (event2.code() != null || !this.payload.equals(event2.payload()) || !this.priority.equals(event2.priority())) ? false : true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// (0 ^ 1000003) * 1000003 folded into a constant, since code is always null
		int hashCode = (0xd5009d89 ^ this.payload.hashCode()) * 1000003;
		return this.priority.hashCode() ^ hashCode;
	}

	@Override
	public String toString() {
		return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + "}";
	}
}
