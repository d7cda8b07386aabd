package app.consent3

import android.content.Context

/**
 * Facts about the installed app: its label and when it was first installed.
 */
class AppResolver(private val context: Context) {

    fun getAppName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * Milliseconds since the epoch, as the package manager reports the first install.
     */
    fun getInstallTime(): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
}
