/*
 * Declares encoding one value into an untyped context, possibly throwing IOException.
 */
package app.serialization;

import java.io.IOException;

public interface ValueEncoder<T> {
    void encodeValue(Object obj, Object encoderContext) throws IOException;
}
