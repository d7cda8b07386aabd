package app.callback;

import android.graphics.Bitmap;

/**
 * Storage of decoded bitmaps by key
 */

public interface BitmapCache extends KeyValueCache<String, Bitmap> { }
