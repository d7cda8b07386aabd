/*
 * Receives the loaded banner bitmap on the main thread, cancels the pending timeout runnable so
 * that it cannot fire after success, then hides the progress bar and shows the image.
 */
package com.dradario.custompromos.promos.activities

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.dradario.custompromos.R
import io.reactivex.functions.Consumer

internal class BannerImageConsumer(
    private val activity: BannerActivity,
    private val handler: Handler,
    private val hideRunnable: Runnable
) : Consumer<Bitmap?> {
    /**
     * A null bitmap still hides the progress bar and leaves the image view empty.
     */
    override fun accept(bitmap: Bitmap?) {
        handler.removeCallbacks(hideRunnable)
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.imageView).apply {
            setImageBitmap(bitmap)
        }
    }
}
