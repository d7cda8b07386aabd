/*
 * When run, logs a warning with the image URL and timeout, then closes BannerActivity's promo
 * through closePromoWithError.
 */
package com.dradario.custompromos.promos.activities;

import android.util.Log;

final class ImageTimeoutRunnable implements Runnable {
    final BannerActivity activity;
    /**
     * The timeout and the URL are used only in the warning text, not for any scheduling.
     */
    final int timeoutSeconds;
    final String url;

    ImageTimeoutRunnable(BannerActivity bannerActivity, String str, int i) {
        this.activity = bannerActivity;
        this.url = str;
        this.timeoutSeconds = i;
    }

    public final void run() {
        Log.w("BannerActivity", "Can't load image due to timeout. Url: " + this.url + ". Timeout seconds: " + this.timeoutSeconds);
        this.activity.closePromoWithError();
    }
}
