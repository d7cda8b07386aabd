/*
 * Key-value cache that stores byte arrays under string keys.
 */
package app.callback;

public interface ByteArrayCache extends KeyValueCache<String, byte[]> { }
