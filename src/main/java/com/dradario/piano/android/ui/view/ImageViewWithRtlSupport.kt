/*
 * Image view that mirrors itself horizontally when the context uses a right-to-left layout.
 */
package com.dradario.piano.android.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.util2.ActivityUtils.isRtl

class ImageViewWithRtlSupport(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs) {
    init {
        // The check runs once at construction, so later direction changes are not reflected.
        if (isRtl(context)) {
            rotationY = 180f
        }
    }
}
