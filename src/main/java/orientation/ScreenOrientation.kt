package orientation

import android.app.Activity
import android.content.Intent
import consent.ui.DialogOrientation

/**
 * The orientation a consent screen is opened in travels as an intent extra: the activity
 * orientation constant, or nothing when it is undefined.
 */
private const val SCREEN_ORIENTATION_KEY = "screen_orientation"

fun Intent.setScreenOrientation(screenOrientation: DialogOrientation): Intent {
    if (screenOrientation is DialogOrientation.DefinedOrientation) {
        putExtra(SCREEN_ORIENTATION_KEY, screenOrientation.activityOrientation)
    }
    return this
}

/**
 * Applies the orientation that the starting intent carries; without one the activity keeps its
 * own.
 */
fun Activity.setOrientation() {
    if (intent?.hasExtra(SCREEN_ORIENTATION_KEY) == true) {
        requestedOrientation = intent.getIntExtra(SCREEN_ORIENTATION_KEY, requestedOrientation)
    }
}
