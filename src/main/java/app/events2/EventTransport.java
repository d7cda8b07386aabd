/*
 * Builds an EventSink from a string, payload class, Encoding and a Transformer to bytes.
 */
package app.events2;

public interface EventTransport {
	<T> EventSink<T> createSink(String str, Class<T> cls, Encoding encoding, Transformer<T, byte[]> transformer);
}
