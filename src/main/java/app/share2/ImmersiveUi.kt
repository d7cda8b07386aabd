/*
 * Hides the status and navigation bars of the activity's window using the sticky immersive system
 * UI flags.
 */
package app.share2

import android.app.Activity
import android.view.View

fun enterImmersiveMode(activity: Activity) {
  activity.window.decorView.systemUiVisibility = (
    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
      View.SYSTEM_UI_FLAG_FULLSCREEN or
      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    )
}
