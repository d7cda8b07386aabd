/*
 * Presents a promo as an activity started for a result and waits for that result on the host
 * activity. showPromo remembers the host's application, component name and a weak reference, and
 * registers lifecycle callbacks plus a result listener. The lifecycle callbacks move the result
 * listener onto a recreated host with the same component name. They unregister themselves once
 * that host finishes. When a result carrying this promo's request code arrives, the listener maps
 * the reported outcome to notifications and then removes every registration.
 */
package app.promo3

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import app.activity.ActivityResultSource
import app.activity.EmptyActivityLifecycleCallbacks
import app.functional.unboxOrFalse
import promo.config.PromoConfig
import java.lang.ref.WeakReference

abstract class ActivityPromo<T : PromoConfig>(config: T, relatedCampaignId: String) : PromoPresenter<T>(config, relatedCampaignId) {
    private var application: Application? = null
    private var componentName: ComponentName? = null
    private var activityRef: WeakReference<ActivityResultSource>? = null
    private val lifecycleCallbacks = LifecycleCallbacks()
    private val resultListener =  ResultListener()

    /**
     * Hosts that are not ActivityResultSource get no registration, so results are never observed
     * for them.
     */
    override fun showPromo(activity: Activity) {

        if (activity is ActivityResultSource){
            application = activity.application
            componentName = activity.componentName
            activityRef = WeakReference(activity)
            activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            activity.addOnActivityResultListener(resultListener)
        }
    }

    /**
     * Subclasses return the code passed to startActivityForResult; ResultListener matches results
     * against it.
     */
    abstract fun getRequestCode(): Int

    /**
     * Compares against the component name stored by showPromo, so only recreations of the original
     * host match.
     */
    private fun isTargetActivity(activity: Activity): Boolean {
        return componentName?.equals(activity.componentName)
                .unboxOrFalse()
    }

    private inner class LifecycleCallbacks : EmptyActivityLifecycleCallbacks() {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is ActivityResultSource && isTargetActivity(activity)) {
                // Replaces the weak reference so later cleanup reaches the new instance rather
                // than the destroyed one.
                activityRef = WeakReference(activity)
                activity.addOnActivityResultListener(resultListener)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity is ActivityResultSource && isTargetActivity(activity)) {
                activity.removeOnActivityResultListener(resultListener)
                // A destroy that is not finishing, such as a recreation, keeps the callbacks so
                // the next onActivityCreated can reattach.
                if (activity.isFinishing) {
                    application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                }
            }
        }





    }

    private inner class ResultListener : ActivityResultSource.ActivityResultListener {


        /**
         * Results with another request code or without data return false and leave every
         * registration in place.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {

            if (requestCode == getRequestCode() && data != null) {
                // The default -1 and any unlisted value send no notification, but cleanup still
                // runs.
                when (data.getIntExtra("PromoActivity.Result", -1)) {
                    0 -> {
                        notifyCanceled()
                        notifyClosed()
                    }
                    4541 -> {
                        notifyClicked()
                        notifyClosed()
                    }
                    5567 ->  notifyFailedToShow()
                }
                if (activityRef != null) {
                    val activityResultSource = activityRef?.get()
                    activityResultSource?.removeOnActivityResultListener(resultListener)
                }

                if (application != null) {
                    application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                }
                // Returning true marks the result as consumed by this promo.
                return true
            }

            return false
        }
    }

}
