/*
 * Collects device, app and user details on a background thread and hands a filled
 * SupportMailParams to the callback on the main thread. The task must be started through send,
 * which stores the callback and user params before calling execute, since doInBackground reads
 * them. The context is held weakly, so once it is gone a missing subject and the advertising id
 * become empty strings.
 */
package app.support

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import app.di4.AnalyticsModule
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.lang.ref.WeakReference
import java.util.Locale

class SupportMailTask(context: Context) : AsyncTask<EmailParams, Void, SupportMailParams>() {
    private val contextRef: WeakReference<Context?> = WeakReference(context)
    private var callback: (SupportMailParams) -> Unit = {}
    private var params: UserParams = UserParams(false)

    fun send(emailParams: EmailParams, params: UserParams, callback: (SupportMailParams) -> Unit) {
        this.callback = callback
        this.params = params
        execute(emailParams)
    }

    override fun doInBackground(vararg values: EmailParams): SupportMailParams {
        val context = contextRef.get()
        // Only the first EmailParams passed to execute is used.
        val email = values[0]

        return SupportMailParams(
                email.address,
                // Falls back to the app label when no subject is given
                email.subject ?: context?.applicationInfo?.loadLabel(context.packageManager)?.toString() ?: "",
                Build.MANUFACTURER,
                Build.MODEL,
                Build.VERSION.RELEASE,
                AnalyticsModule.getPackageInfo(context)?.versionCode ?: 0,
                AnalyticsModule.getPackageInfo(context)?.versionName ?: "",
                params.isPremium,
                Locale.getDefault(),
                context?.let {
                    // Any failure reading the advertising id yields an empty string instead of
                    // failing the task.
                    try {
                        AdvertisingIdClient.getAdvertisingIdInfo(it).id
                    } catch (e: Exception) {
                        null
                    }
                } ?: "",
                params.customParams
        )
    }

    override fun onPostExecute(params: SupportMailParams) {
        callback(params)
    }
}
