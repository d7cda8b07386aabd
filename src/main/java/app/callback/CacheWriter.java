/*
 * Stores a Response under a string key or evicts it.
 */
package app.callback;

public interface CacheWriter {
    void store(String key, Response response);

    void evict(String key, Response response);
}
