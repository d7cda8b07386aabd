/*
 * Closes the promo through BannerActivity.closePromo whenever the view it is attached to is
 * clicked.
 */
package com.dradario.custompromos.promos.activities;

import android.view.View;

final class BannerClickListener2 implements View.OnClickListener {
    final BannerActivity activity;

    BannerClickListener2(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    public final void onClick(View view) {
        this.activity.closePromo();
    }
}
