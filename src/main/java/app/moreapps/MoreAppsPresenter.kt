/*
 * Implements MoreAppsRouter against an activity held weakly. It opens installed apps through their
 * launch intent, checks installation through PackageManager and sends tracked clicks to the
 * LanviTec navigator. Store openings go to onAppClick, which does nothing here and is left for
 * subclasses.
 */
package app.moreapps

import android.app.Activity
import android.content.pm.PackageManager
import app.moreapps3.MoreAppsRepository
import com.dradario.moreapps.model.entity.MoreAppsFeature
import com.dradario.promo.lanvitec.LanviTecApp
import com.dradario.promo.lanvitec.LanviTecNavigator
import com.dradario.promo.lanvitec.PromoSource
import java.lang.ref.WeakReference
import moreapps.mvp.MoreAppsRouter
import moreapps.mvp.MoreAppsSection

open class MoreAppsPresenter(activity: Activity,
                             private var feature: MoreAppsFeature?,
                             private val lanviTec: LanviTecNavigator
) : MoreAppsRouter {

    private val router = MoreAppsRepository(this)
    /**
     * Held weakly so the presenter does not keep the activity alive, and the methods that need it
     * do nothing once it has been collected, until setActivity supplies a new one.
     */
    private var activityRef = WeakReference(activity)

    override fun getFeature(): MoreAppsFeature? = feature

    override fun trackClick(url: String, packageName: String, clickCount: Int) {
        // The source is the current app's package and the target is the clicked one, while the
        // click count and url travel in PromoSource.MoreApps.
        activityRef.get()?.let { activity ->
            lanviTec.openLanviTec(
                    LanviTecApp.findOrCustom(activity.packageName),
                    LanviTecApp.findOrCustom(packageName),
                    PromoSource.MoreApps(clickCount, url)
            )
        }
    }

    override fun openUrl(packageName: String) {
        val currentActivity = activityRef.get()
        if (currentActivity != null) {
            val launchIntent = currentActivity.packageManager.getLaunchIntentForPackage(packageName)
            // Packages without a launcher entry give no intent and are not opened.
            if (launchIntent != null) {
                currentActivity.startActivity(launchIntent)
            }
        }
    }

    override fun isInstalled(packageName: String): Boolean {
        try {
            // Returns false both when the activity is gone and when the package is unknown.
            activityRef.get()?.packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                    ?: return false
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    override fun openStore(appPackage: String) {
        onAppClick(appPackage)
    }

    /**
     * Where an app sold in-app goes when clicked; LanviTecController hands it to the fragment's
     * listener.
     */
    open fun onAppClick(param: String?) {
    }

    open fun getRouter(): MoreAppsSection = this.router

    fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }

    companion object
}
