/*
 * Reacts to an image-load failure by logging the error and closing BannerActivity's promo through
 * its error path.
 */
package com.dradario.custompromos.promos.activities;

import android.util.Log;
import io.reactivex.functions.Consumer;

final class ImageLoadErrorHandler<T> implements Consumer {
    final BannerActivity activity;

    ImageLoadErrorHandler(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    @Override
    public final void accept(Object o) {
        // The raw Consumer passes an Object, so a value that is not a Throwable throws
        // ClassCastException here before anything is logged.
        Throwable error = (Throwable) o;
        Log.e("BannerActivity", "Can't load image. Error: " + error);
        this.activity.closePromoWithError();
    }
}
