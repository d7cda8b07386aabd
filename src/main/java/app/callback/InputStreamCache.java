/*
 * Byte-array cache by string key that also opens an InputStream for a key.
 */
package app.callback;

import java.io.InputStream;

public interface InputStreamCache extends KeyValueCache<String, byte[]> {
    InputStream openStream(String key);
}
