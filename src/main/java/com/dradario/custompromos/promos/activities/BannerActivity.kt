/*
 * Shows a fullscreen promo banner. onCreate checks that the intent carries the campaign id, image
 * URL and timeout, then sends image taps to the campaign action and close-button taps to
 * BannerClickListener2; if any extra is missing, it finishes with the error result. onStart loads
 * the image through the dialog helper of the AppComponent published on providerSubject, and also
 * posts a runnable to run after the timeout; BannerImageConsumer removes that runnable when the
 * bitmap arrives first. onStop disposes the load and clears the handler, so each start begins a
 * fresh load and timeout.
 */
package com.dradario.custompromos.promos.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import app.ui.util2.ActivityUtils
import app.functional.hasAllExtras
import com.dradario.custompromos.R
import dependencies.AppComponent
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * Activity that shows a promo banner image loaded from the URL passed in the intent.
 */
internal class BannerActivity : FullscreenOrientatedActivity() {

    /**
     * Holds the image-load subscription from onStart until onStop disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * Main-looper handler shared with BannerImageConsumer, so that a successful load can cancel
     * the timeout runnable posted here.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val expectedExtras = arrayOf(
            EXTRA_CAMPAIGN_ID,
            EXTRA_KEY_IMAGE_URL,
            EXTRA_KEY_TIMEOUT_SECONDS
        )

        // The lambda logs the missing key; the listeners and layout are only set up when all three
        // extras are present.
        if (hasAllExtras(intent, expectedExtras) { paramKey ->
                Log.e(TAG, "Can't find parameter with key '$paramKey' in intent. Closing promo.")
            }
        ) {
            setContentView(R.layout.activity_banner)

            val imageView = findViewById<ImageView>(R.id.imageView)
            val btnClose = findViewById<ImageView>(R.id.buttonClose)

            imageView.setOnClickListener(BannerClickListener(this))
            btnClose.setOnClickListener(BannerClickListener2(this))
        } else {
            closePromoWithError()
        }
    }

    override fun onStart() {
        super.onStart()
        val imageUrl = intent.getStringExtra(EXTRA_KEY_IMAGE_URL)
        // A missing timeout extra reads as 0, so the runnable is posted with no delay.
        val imageLoadTimeoutSeconds = intent.getIntExtra(EXTRA_KEY_TIMEOUT_SECONDS, 0)
        val hideRunnable = ImageTimeoutRunnable(
            this,
            imageUrl,
            imageLoadTimeoutSeconds
        )

        // Loads the banner image once the promo dependencies are published
        disposable = providerSubject.flatMapSingle(
            { promosDependencies: AppComponent -> promosDependencies.dialogHelper.getImage(imageUrl!!) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BannerImageConsumer(this, handler, hideRunnable),
                ImageLoadErrorHandler<Any>(this),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        // The delay is converted from seconds to milliseconds, for example a timeout of 5 gives
        // 5000 ms.
        handler.postDelayed(hideRunnable, TimeUnit.SECONDS.toMillis(imageLoadTimeoutSeconds.toLong()))
    }

    override fun onStop() {
        super.onStop()
        // Both the load and the posted runnable are cancelled, so a stopped activity neither shows
        // the image nor runs the timeout; passing null to removeCallbacksAndMessages removes
        // everything pending on this handler.
        disposable?.dispose()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) ActivityUtils.hideSystemUi(this)
    }

    override fun onBackPressed() {
        closePromo()
    }

    companion object {
        private const val TAG = "BannerActivity"

        const val EXTRA_CAMPAIGN_ID = "campaignId"
        const val EXTRA_KEY_IMAGE_URL = "imageUrl"
        const val EXTRA_KEY_TIMEOUT_SECONDS = "timeoutSeconds"

        const val RESULT_CLOSED = 0
    }
}
