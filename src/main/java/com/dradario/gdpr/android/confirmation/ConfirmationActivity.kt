/*
 * Base screen for the consent confirmation activities. onCreate applies the theme carried in the
 * launching intent, sets the orientation, inflates the subclass's layoutResId and keeps the system
 * UI hidden. Subclasses build their launch intent through createIntent, which packs the theme id
 * and orientation for this onCreate to read back.
 */
package com.dradario.gdpr.android.confirmation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.ui.util2.ActivityUtils
import com.dradario.gdpr.android.R
import consent.ui.DialogOrientation
import orientation.setOrientation
import orientation.setScreenOrientation

abstract class ConfirmationActivity : AppCompatActivity() {

    abstract val layoutResId: Int

    private val finishHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        // Without the extra, the default consent theme applies.
        setTheme(intent.getIntExtra(THEME_RES_ID_KEY, R.style.Theme_Al_gdpr_ConsentAppTheme))

        setOrientation()
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        ActivityUtils.hideSystemUi(this)
        window?.decorView?.setOnSystemUiVisibilityChangeListener {
            ActivityUtils.hideSystemUi(this)
        }
    }

    protected companion object {

        private const val THEME_RES_ID_KEY = "theme_res_id"

        fun <T : ConfirmationActivity> createIntent(
            activity: FragmentActivity,
            themeResId: Int,
            screenOrientation: DialogOrientation,
            clazz: Class<T>
        ): Intent {
            return Intent(activity, clazz)
                .putExtra(THEME_RES_ID_KEY, themeResId)
                .apply {
                    setScreenOrientation(screenOrientation)
                }
        }
    }
}
