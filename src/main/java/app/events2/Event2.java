/*
 * Abstract event carrying a code, payload and priority; both factories build an EventImpl with a
 * null code.
 */
package app.events2;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event2<T> {
    public static <T> Event2<T> withDefaultPriority(T t) {
        return new EventImpl<>(null, t, Priority.DEFAULT);
    }

    public static <T> Event2<T> withHighestPriority(T t) {
        return new EventImpl<>(null, t, Priority.HIGHEST);
    }

    public abstract Integer code();

    public abstract T payload();

    public abstract Priority priority();
}
