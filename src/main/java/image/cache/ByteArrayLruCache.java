/*
 * Keeps byte arrays by string key in a u4.b_2 created with maxSize. Each entry weighs its array
 * length. put refuses null keys or values by returning false.
 */
package image.cache;

import app.callback.ByteArrayCache;

public class ByteArrayLruCache implements ByteArrayCache {

    private u4.b_2<String, byte[]> cache;

    public ByteArrayLruCache(int maxSize, int bitmapConfigByteSize) {
        this.cache = new u4.b_2<String, byte[]>(maxSize) {
            @Override
            protected int d(String key, byte[] value) {
                // A 1024-byte array weighs 1024. A null array weighs 0.
                return (value == null) ? 0 : value.length;
            }
        };
    }

    @Override
    public byte[] get(String key) {
        return cache.a(key);
    }

    @Override
    public boolean put(String key, byte[] value) {
        if (key != null && value != null) {
            cache.b(key, value);
            return true;
        } else {
            return false;
        }
    }
}
