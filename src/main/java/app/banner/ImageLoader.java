package app.banner;

import android.graphics.Bitmap;

import io.reactivex.Single;

public interface ImageLoader {

    /**
     * Returns the image for url as a Single of a Bitmap.
     */
    Single<Bitmap> getImage(String url);

    void cancel(String url);
}
