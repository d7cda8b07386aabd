/*
 * Turns a DecodeRequest into the ResponseSink subtype fixed by T.
 */
package app.callback;

public interface DecoderFactory<T extends ResponseSink> {
    T decode(DecodeRequest request);
}
