/*
 * Shows consent dialogs and opens privacy-settings, data-share and web screens on the
 * FragmentActivity last registered. It holds that activity weakly so a destroyed one is not kept
 * alive. Callers register activities as they appear and unregister them as they leave. Each
 * display method first moves to the main thread and does nothing if no activity is held or it has
 * been collected. Confirmation and web activities are never registered, so screens opened while
 * they are on top start from the underlying activity.
 */
package consent.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dradario.gdpr.android.WebActivity
import com.dradario.gdpr.android.confirmation.ConfirmationActivity
import com.dradario.gdpr.android.confirmation.DataShareConfirmationActivity
import com.dradario.gdpr.android.confirmation.PrivacySettingsActivity
import com.dradario.gdpr.android.confirmation.PrivacySettingsWithContactActivity
import com.dradario.gdpr.android.dialog.ConsentDialog
import gdpr.config.ConsentRegionInfo
import java.lang.ref.WeakReference
import ui.gdpr.DialogConfig

class ConsentDialogManager {
    /**
     * Created lazily on the first call made off the main thread.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var activityRef: WeakReference<FragmentActivity>? = null

    fun registerActivity(activity: FragmentActivity) {
        val current = activityRef?.get()
        // Skips the activity already held, and skips ConfirmationActivity and WebActivity, so the
        // reference keeps pointing at the host activity while those screens are shown.
        if (activity != current && activity !is ConfirmationActivity && activity !is WebActivity) {
            activityRef = WeakReference(activity)
        }
    }

    fun unregisterActivity(activity: FragmentActivity) {
        // Clears the reference only when the leaving activity is the one held. A late unregister
        // from an older activity therefore does not drop a newer registration.
        if (activity == activityRef?.get()) {
            activityRef = null
        }
    }

    private fun runOnMainThread(action: () -> Unit) {
        // Off the main thread the action is posted and runs later, so the calling method returns
        // before any screen appears.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            mainHandler.post(MainThreadRunnable(action))
        } else {
            action.invoke()
        }
    }

    fun showConsentDialog(
        params: DialogParams,
        consentRegion: ConsentRegionInfo,
        themeResId: Int,
    ) {
        runOnMainThread {
            // Built inside the main-thread block, so params are read when the block runs.
            // accessMode and appLegalInfo must be non-null by then.
            val dialogConfig = DialogConfig(
                params.customDialogParams,
                consentRegion.dialogType,
                params.appName,
                consentRegion.consentAge,
                themeResId,
                params.accessMode!!,
                params.appLegalInfo!!
            )
            activityRef?.get()?.let { activity ->
                ConsentDialog.show(activity, dialogConfig)
            }
        }
    }

    /**
     * useDetailedScreen selects the settings screen with contact options; otherwise the plain
     * privacy settings screen starts.
     */
    fun openPrivacySettings(useDetailedScreen: Boolean, themeResId: Int, defaultOrientation: DialogOrientation) {
        runOnMainThread {
            activityRef?.get()?.let { activity ->
                if (useDetailedScreen) {
                    PrivacySettingsWithContactActivity.start(activity, themeResId, defaultOrientation)
                } else {
                    PrivacySettingsActivity.start(activity, themeResId, defaultOrientation)
                }
            }
        }
    }

    fun openDataShareConfirmation(requestCode: Int, screenOrientation: DialogOrientation) {
        runOnMainThread {
            activityRef?.get()?.let { activity ->
                DataShareConfirmationActivity.start(activity, requestCode, screenOrientation)
            }
        }
    }

    fun openWebPage(url: String, title: String, screenOrientation: DialogOrientation) {
        runOnMainThread {
            try {
                activityRef?.get()?.let { activity ->
                    val intent = WebActivity.createIntent(activity, url, title, screenOrientation)
                    activity.startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Dismisses every ConsentDialog fragment, allowing state loss so this works after state is
     * saved. It then starts the same activity class with CLEAR_TOP and an extra marking that it
     * was closed from consent.
     */
    fun dismissDialogsAndRestart() {
        runOnMainThread {
            val activity = activityRef?.get()
            activity?.supportFragmentManager
                ?.fragments
                ?.filterIsInstance<ConsentDialog>()
                ?.forEach { it.dismissAllowingStateLoss() }
            if (activity != null) {
                val intent = Intent(activity, activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("extra_closed_from_consent", true)
                activity.startActivity(intent)
            }
        }
    }
}
