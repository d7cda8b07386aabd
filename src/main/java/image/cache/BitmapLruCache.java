/*
 * Keeps bitmaps by string key in a u4.b_2 created with maxSize, whose overridden d gives each
 * entry's weight. get forwards to a. put hands non-null pairs to b. The bitmapConfigByteSize
 * argument is not read.
 */
package image.cache;

import android.graphics.Bitmap;

import app.callback.BitmapCache;

/**
 * LRU cache of {@link Bitmap} objects in RAM, sized by each bitmap's allocation byte count.
 */
public class BitmapLruCache implements BitmapCache {

    private u4.b_2<String, Bitmap> cache;

    public BitmapLruCache(int maxSize, int bitmapConfigByteSize) {
        this.cache = new u4.b_2<String, Bitmap>(maxSize) {
            @Override
            protected int d(String key, Bitmap value) {
                // A null bitmap weighs 0. Otherwise the weight is its allocation byte count, e.g.
                // a 100x100 ARGB_8888 bitmap counts 40000.
                if (value == null) {
                    return 0;
                } else {
                    return value.getAllocationByteCount();
                }
            }
        };
    }

    @Override
    public Bitmap get(String key) {
        return cache.a(key);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // A null key or value never reaches the cache and returns false. Any other pair is stored
        // and always reports true.
        if (key != null && value != null) {
            cache.b(key, value);
            return true;
        } else {
            return false;
        }
    }
}
