/*
 * Forwards every get and put unchanged to the wrapped BitmapCache, so each result, including put's
 * boolean, is the delegate's own.
 */
package image.cache;

import android.graphics.Bitmap;

import app.callback.BitmapCache;

public class BitmapCacheWrapper implements BitmapCache {

    private final BitmapCache delegate;

    public BitmapCacheWrapper(BitmapCache delegate) {
        this.delegate = delegate;
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        return delegate.put(key, value);
    }
}
