/*
 * Declares encoding an object into an untyped context, possibly throwing IOException.
 */
package app.serialization;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(Object obj, Object encoderContext) throws IOException;
}
