/*
 * Helpers that take an Activity or Context and act on it: they make part of a text clickable, read
 * install and update times from the package info, build raw-resource URIs, and control system bars
 * and the keep-screen-on flag. They also check layout direction and tablet size. Every method
 * works on its own arguments only, and no state is shared between calls. hideSystemUi and
 * setKeepScreenOn both check isActivityGone first, so they do nothing for a null, finishing or
 * destroyed activity.
 */
package app.ui.util2

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import com.dradario.piano.android.R
import kotlin.math.pow
import kotlin.math.sqrt

object ActivityUtils {

    /**
     * Only the first occurrence of clickableText gets the span, and that text must be present in
     * spannable. The span runs clickAction when tapped, and the same spannable is returned so
     * calls can be chained.
     */
    fun makeClickable(spannable: Spannable, clickableText: String, clickAction: () -> Unit): Spannable {
        val clickableIndex = spannable.indexOf(clickableText)
        spannable.setSpan(ClickableTextSpan { clickAction() }, clickableIndex, clickableIndex + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun Context.getFirstInstallTime() = getPackageInfo(this).firstInstallTime

    private fun getPackageInfo(context: Context) = context.packageManager.getPackageInfo(context.packageName, 0)

    fun Context.getResourceUri(@RawRes resourceId: Int): Uri = Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resourceId")

    @JvmStatic
    fun Context.isUpdatedSinceInstall() = getPackageInfo(this).lastUpdateTime > getPackageInfo(this).firstInstallTime

    /**
     * Sticky immersive mode makes swiped-in bars show briefly and then hide again, and the layout
     * flags keep content laid out as if the bars were gone.
     */
    fun hideSystemUi(activity: Activity?) {
        if (!isActivityGone(activity)) {
            activity?.window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }
    }

    fun isActivityGone(activity: Activity?) = activity == null || activity.isFinishing || activity.isDestroyed

    fun isRtl(context: Context) = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * The tablet resource flag is checked first; when it is false, the physical diagonal is worked
     * out from pixel counts and the real dpi on each axis.
     */
    fun isTablet(context: Context): Boolean {
        return if (context.resources.getBoolean(R.bool.tablet)) {
            true
        } else {
            val displayMetrics = context.resources.displayMetrics
            val widthPixels = displayMetrics.widthPixels
            val widthDpi = displayMetrics.xdpi
            val heightPixels = displayMetrics.heightPixels
            val heightDpi = displayMetrics.ydpi
            // Int divided by Float gives inches as a Float; for example, 1080x1920 px at 420 dpi
            // gives about 2.57 by 4.57 inches.
            val widthInch = widthPixels / widthDpi
            val heightInch = heightPixels / heightDpi
            // Continuing the example, sqrt(6.61 + 20.90) is about 5.24 inches, which is under 7,
            // so the result is false.
            val diagonalInch = sqrt(widthInch.toDouble().pow(2.0) + heightInch.toDouble().pow(2.0))
            diagonalInch >= 7
        }
    }

    fun getContentView(activity: Activity): ViewGroup = activity.findViewById(android.R.id.content)

    fun setKeepScreenOn(activity: Activity, keepScreenOn: Boolean) {
        if (!isActivityGone(activity)) {
            // The window flag change is sent through runOnUiThread so that it happens on the UI
            // thread, even when the caller is on a background thread.
            activity.runOnUiThread(KeepScreenOnRunnable(keepScreenOn, activity))
        }
    }
}
