/*
 * When posted and run, logs that the HTML did not load before the timeout and closes the promo
 * through closePromoWithError.
 */
package com.dradario.custompromos.promos.activities;

import android.util.Log;

final class HtmlTimeoutRunnable implements Runnable {
    final HtmlActivity activity;

    HtmlTimeoutRunnable(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    public final void run() {
        Log.d("HtmlActivity", "html not loaded due to timeout");
        this.activity.closePromoWithError();
    }
}
