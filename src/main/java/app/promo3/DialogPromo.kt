package app.promo3

import android.app.Activity
import android.app.Application
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.activity.EmptyActivityLifecycleCallbacks
import promo.config.PromoConfig

/**
 * Represents a promotion that uses dialog window as presentation layer.
 */
internal abstract class DialogPromo<T : PromoConfig>(
    config: T,
    relatedCampaignId: String
) : PromoPresenter<T>(config, relatedCampaignId) {

    /**
     * Internal instance of AlertDialog
     */
    private var dialog: Dialog? = null

    /**
     * Activity class in which promotion is invoked
     */
    private var activityClass: Class<out Activity>? = null

    /**
     * Application which received promotion
     */
    private var application: Application? = null

    /**
     * Instance of activity lifecycle callbacks
     */
    private val lifecycleCallbacks = ActivityCallbacks()

    /**
     * Manages visibility of dialog window.
     * Hiding window when user clicks to it.
     * And showing it when user resumes activity.
     */
    private var dialogHidden: Boolean = true

    /**
     * Records the application and the activity class so the callbacks can show the dialog again
     * when an activity of the same class resumes.
     */
    override fun showPromo(activity: Activity) {
        application = activity.application
        activityClass = activity::class.java
        val dialog = createDialogBuilder(activity).create()
        this.dialog = dialog
        dialogHidden = false
        dialog.show()
        // Unregistering first keeps the callbacks registered at most once when showPromo runs
        // again.
        unregisterLifecycleCallbacks()
        application?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Creates appcompat dialog builder.
     * Implementation may add extra buttons.
     */
    abstract fun createDialogBuilder(activity: Activity): AlertDialog.Builder

    /**
     * Notify promotion was closed due to 'OK' button.
     */
    protected fun dismissAndComplete() {
        // Marking the dialog hidden before dismissing it stops a later resume from showing it
        // again.
        dialogHidden = true
        dialog?.dismiss()
        unregisterLifecycleCallbacks()
        // Reported as canceled and then closed; no click is reported.
        notifyCanceled()
        notifyClosed()
    }

    /**
     * Notify promotion was closed due to button which leads opening external website.
     */
    protected fun closeDialogWithClickAction() {
        dialogHidden = true
        dialog?.dismiss()
        unregisterLifecycleCallbacks()
        notifyClicked()
        notifyClosed()
    }

    private fun unregisterLifecycleCallbacks() {
        application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    private inner class ActivityCallbacks : EmptyActivityLifecycleCallbacks() {

        override fun onActivityPaused(activity: Activity) {
            // The dialog is dismissed while paused but stays marked as visible,
            // so it is shown again when the activity resumes.
            setDialogHidden(false)
        }

        override fun onActivityResumed(activity: Activity) {
            // Compares classes, not instances, so a new instance of the same activity class also
            // gets the dialog back.
            if (activityClass == activity::class.java) {
                if (!dialogHidden) {
                    showDialog()
                }
            } else {
                // Any other activity class ends tracking, and the dialog is not shown again.
                unregisterLifecycleCallbacks()
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activityClass == activity::class.java && activity.isFinishing) {
                unregisterLifecycleCallbacks()
            }
        }
    }

    /**
     * Dismisses whatever the value, so false only keeps the dialog due to be shown on resume.
     */
    private fun setDialogHidden(value: Boolean) {
        dialogHidden = value
        dialog?.dismiss()
    }

    private fun showDialog() {
        dialogHidden = false
        dialog?.show()
    }
}
