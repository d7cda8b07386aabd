package app.banner;

import android.graphics.Bitmap;

import async.AsyncResult;

public interface ImageLoader {

    /**
     * Returns the image for url as an AsyncResult of a Bitmap.
     */
    AsyncResult<Bitmap> getImage(String url);

    void cancel(String url);
}
