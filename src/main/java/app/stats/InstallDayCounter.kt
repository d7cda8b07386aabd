/*
 * Works out how many days have passed since the app was first installed, counting from local
 * midnight of the install day plus a configurable offset.
 */
package app.stats

import android.content.Context
import android.content.pm.PackageInfo
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

class InstallDayCounter(context: Context, private val dayOffset: Int = 1) : DayCounter {
    private val context: Context

    init {
        // Keeps only the application context, so a counter built from an Activity does not retain
        // that Activity.
        this.context = context.applicationContext
    }

    // Whole days since midnight of the install day, shifted by dayOffset
    override val daysSinceInstall: Int
        get() {
            // Reads the install time again on each access; nothing is cached.
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val beginOfInstall = GregorianCalendar()
            beginOfInstall.timeInMillis = packageInfo.firstInstallTime
            beginOfInstall.set(GregorianCalendar.HOUR_OF_DAY, 0)
            beginOfInstall.set(GregorianCalendar.MINUTE, 0)
            beginOfInstall.set(GregorianCalendar.SECOND, 0)
            beginOfInstall.set(GregorianCalendar.MILLISECOND, 0)
            val diff = System.currentTimeMillis() - beginOfInstall.timeInMillis
            // Example: installed yesterday at 23:00 and read today at 01:00, diff is 25 hours,
            // which truncates to 1 day, plus the default offset 1 gives 2.
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt() + dayOffset
        }
}
