package app.callback;

/**
 * A cache of values by key (the image loader's bitmap and byte-array caches): put tells whether
 * the value was stored. Written from its implementers and callers.
 */
public interface KeyValueCache<K, V> {
    V get(K key);

    boolean put(K key, V value);
}
