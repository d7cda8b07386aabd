/*
 * Handles the exit dialog's four button actions: each passes an event to trackEvent, and all but
 * the rate action then call the subclass's dismissDialog and exitApp hooks. The activity arrives
 * through setActivity, which must run before any click handler because activityRef is lateinit.
 * The activity is held weakly, so once it is gone the more-apps and later actions only log.
 * setCurrentApp stores the app whose name tags every event and which the later action promotes.
 */
package app.exit.dialog

import analytics6.EventSink
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.share.PlayStoreLinks.playStoreLink
import com.dradario.promo.lanvitec.LanviTecApp
import com.dradario.promo.lanvitec.LanviTecNavigator
import com.dradario.promo.lanvitec.PromoSource
import java.lang.ref.WeakReference

abstract class ExitDialogPresenter protected constructor(
    private val analytics: EventSink?,
    private val lanviTec: LanviTecNavigator
) : ExitDialogActions {

    /**
     * Weak, so the presenter does not keep the activity alive.
     */
    private lateinit var activityRef: WeakReference<Activity>

    private var currentApp: ExitApp? = null
    private var stage: Int = 1

    override fun onMoreAppsClick() {
        trackEvent("exit_moreapps_click")

        activityRef.get()?.let { activity ->
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
            }
            // Starts the view only when some activity can handle it; otherwise it goes straight on
            // to dismissing and exiting.
            intent.resolveActivity(activity.packageManager)?.let { activity.startActivity(intent) }
            dismissDialog()
            exitApp()
        }
    }

    override fun onRateClick() {
        trackEvent("exit_no")
    }

    override fun onLaterClick() {
        trackEvent("exit_banner_click")

        activityRef.get()?.let { activity ->
            val currentApp = findAppByPackage(activity.packageName)
            // The promo opens only when an app to promote was set, but the dialog is dismissed and
            // the app exits either way.
            this.currentApp?.let { promotedApp ->
                lanviTec.openLanviTec(
                        LanviTecApp.findOrCustom(activity.packageName),
                        LanviTecApp.find(promotedApp.packageName),
                        PromoSource.Popups(playStoreLink(stage, currentApp, promotedApp)))
            }

            dismissDialog()
            exitApp()
        }
    }

    override fun onExitClick() {
        trackEvent("exit_yes")

        dismissDialog()
        exitApp()
    }

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun setCurrentApp(currentApp: ExitApp?) {
        this.currentApp = currentApp
    }

    internal fun trackEvent(name: String) {
        analytics?.track(name, mapOf("app_name" to (currentApp?.name ?: "")))
    }

    protected abstract fun dismissDialog()

    protected abstract fun exitApp()

    companion object
}
