/*
 * Reports package version data and values recorded on first use for SessionInfo. It stores the
 * first-seen time and the first version name only when their stores are empty, and derives whole
 * days elapsed since that stored time.
 */
package app.device.info

import android.content.Context
import android.content.pm.PackageInfo
import app.value.ValueHolder
import java.util.concurrent.TimeUnit

class AppVersionInfo(
    private val context: Context,
    private val versionNameStore: ValueHolder<String?>,
    private val installTimeStore: ValueHolder<Long?>
) : SessionInfo {

    /**
     * Queried from the package manager again on every access, with no flags, so it always reflects
     * the installed package.
     */
    private val packageInfo: PackageInfo get() = context.packageManager.getPackageInfo(context.packageName, 0)

    override fun clearSession() {
        // Only the first call with an empty store records the time, so later calls keep the
        // earliest one.
        if (installTimeStore.value == null) {
            installTimeStore.value = System.currentTimeMillis()
        }
    }

    override fun getRetryCount() = packageInfo.versionCode

    override fun getBuildNumber(): Int {
        // With no stored time, the duration is zero and the result is 0. For example, a time
        // stored 36 hours ago gives 129600000 ms, which toDays truncates to 1.
        val installTime = installTimeStore.value ?: System.currentTimeMillis()
        val durationMs = System.currentTimeMillis() - installTime
        return TimeUnit.MILLISECONDS.toDays(durationMs).toInt()
    }

    /**
     * Returns the name saved by flush, so after an update it stays the first recorded name. Before
     * flush, it returns the current versionName.
     */
    override fun getSessionToken(): String = versionNameStore.value ?: getAppVersion()

    override fun flush() {
        if (versionNameStore.value == null) {
            versionNameStore.value = getAppVersion()
        }
    }

    override fun getAppVersion(): String = packageInfo.versionName
}
