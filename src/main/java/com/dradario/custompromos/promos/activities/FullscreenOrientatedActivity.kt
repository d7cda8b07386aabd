/*
 * Base for promo activities that run fullscreen with a sensor-driven portrait or landscape
 * orientation. onCreate drops the title bar and sets the fullscreen window flags unless the
 * activity is already gone, hides the system UI, and then chooses the orientation from an intent
 * extra.
 */
package com.dradario.custompromos.promos.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.ui.util2.ActivityUtils

internal abstract class FullscreenOrientatedActivity : PromoActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!ActivityUtils.isActivityGone(this)) {
            // Window features must be requested before any content is set, which subclasses such
            // as BannerActivity do after this super call.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }

        ActivityUtils.hideSystemUi(this)

        // Only the value 1 selects portrait; a missing extra (-1) or any other value falls through
        // to landscape.
        requestedOrientation = if (intent.getIntExtra(EXTRA_KEY_ORIENTATION, EXTRA_NO_ORIENTATION) == PORTRAIT_ORIENTATION) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    companion object {
        const val EXTRA_KEY_ORIENTATION = "orientation"
        private const val EXTRA_NO_ORIENTATION = -1
        private const val PORTRAIT_ORIENTATION = 1
    }
}
