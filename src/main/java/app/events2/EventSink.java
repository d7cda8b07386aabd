/*
 * Accepts typed events, either alone or with an ErrorHandler supplied alongside.
 */
package app.events2;

public interface EventSink<T> {
	void emit(Event2<T> event);

	void emitWithErrorHandler(Event2<T> event2, ErrorHandler errorHandler);
}
