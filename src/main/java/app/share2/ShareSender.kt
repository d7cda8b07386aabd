/*
 * Passes the email and user details to SupportMailTask. When its callback supplies an address,
 * subject and body, it builds a mailto intent and opens a chooser through the activity, if the
 * activity still exists.
 */
package app.share2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.support.EmailParams
import app.support.SupportMailTask
import app.support.UserParams
import java.lang.ref.WeakReference

class ShareSender {

  companion object {
    fun shareByEmail(activity: Activity, emailParams: EmailParams, userParams: UserParams) {
      // The activity is held weakly so the pending callback does not keep it alive. If it has been
      // collected by the time the callback runs, nothing is started.
      val activityRef = WeakReference(activity)
      val supportTask = SupportMailTask(activity)
      supportTask.send(emailParams, userParams) { params ->
        val skypeEmail = Intent(Intent.ACTION_SENDTO).apply {
          data = Uri.parse("mailto:")
          putExtra(Intent.EXTRA_EMAIL, arrayOf(params.address))
          putExtra(Intent.EXTRA_SUBJECT, params.subject)
          putExtra(Intent.EXTRA_TEXT, params.body)
        }
        val chooser = Intent.createChooser(skypeEmail, "")
        activityRef.get()?.startActivity(chooser)
      }
    }
  }
}
