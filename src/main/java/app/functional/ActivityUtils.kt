package app.functional

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View

/**
 * Does nothing for a null, finishing or destroyed activity, or one without a window.
 */
internal fun Activity?.hideSystemUi() {
    if (isActivityGone) return
    val decorView = this?.window?.decorView ?: return
    // Sticky immersive mode: bars reappear on a swipe and hide again by themselves.
    decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
}

internal fun Context.mapOrientation(promoOrientation: Int): Int {
    // Code 0 forces sensor landscape, 1 sensor portrait; any other code keeps the current one.
    return when (promoOrientation) {
        0 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        1 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        else -> resources.configuration.orientation
    }
}

internal val String.fileNameWithoutExtension
    /**
     * Drops directories and the last extension: "a/b/track.mp3" gives "track"; a name without a
     * dot is returned whole.
     */
    inline get() = substringAfterLast("/").substringBeforeLast(".", substringAfterLast("/"))

internal fun Activity.openUri(uri: String) {
    val websiteIntent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(uri) }
    try {
        startActivity(websiteIntent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

internal val Activity?.isActivityGone: Boolean
    get() = this == null || this.isFinishing || this.isDestroyed

/**
 * Checks if [extras] that intent contains contains all keys from
 * provided [keys] set.
 *
 * @param extras Intend which keys need to check.
 * @param keys keys which must be check in provided extras intent.
 * @param onParamNotFound callback which will be called for key that was not found in intent.
 */
internal fun hasAllExtras(
        extras: Intent?,
        keys: Array<String>,
        onParamNotFound: (String) -> Unit
): Boolean {
    var result = true
    // Every key is checked even after a miss, so onParamNotFound runs for each missing key.
    for (key in keys) {
        // A null intent counts as missing every key.
        val hasExtra = extras?.hasExtra(key).unboxOrFalse
        if (!hasExtra) onParamNotFound(key)
        result = result && hasExtra == true
    }
    return result
}
