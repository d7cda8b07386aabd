/*
 * Context taking unnamed string or boolean values, each add returning a context for chaining.
 */
package app.serialization;

import java.io.IOException;

public interface ValueEncoderContext {

    ValueEncoderContext addString(String value) throws IOException;

    ValueEncoderContext addBoolean(boolean value) throws IOException;

}
