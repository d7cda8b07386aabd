/*
 * Shows the shared exit dialog for the piano app over an activity it holds only weakly. It passes
 * in the exit dialog feature only if the lookup has already completed. The dialog's presenter
 * finishes that same activity on exit and does nothing on dismiss.
 */
package app.platform

import android.app.Activity
import app.consent3.ExitDialogResolver
import app.domain.songs.FeatureProvider
import app.exit.dialog.ExitApp
import app.exit.dialog.ExitDialogPresenter
import app.flow.pipeline.getOrNull
import app.functional.isActivityGone
import analytics6.EventSink
import com.dradario.exitdialog.ExitDialogFeature
import com.dradario.promo.lanvitec.LanviTecNavigator
import java.lang.ref.WeakReference

class ExitDialogController(
    activity: Activity,
    featureStore: FeatureProvider,
    private val analyst: EventSink,
    private val lanviTec: LanviTecNavigator
) : ExitDialogResolver {

    override fun showExitDialog() {
        // The lookup is not awaited, so until it completes the dialog gets a null feature.
        val feature = if (featureState.isCompleted)
            featureState.getCompleted().getOrNull()
        else {
            null
        }

        // If the activity has already been collected, no dialog is shown.
        activityRef.get()?.let {
            app.exit.dialog.showExitDialog(
                activity = it,
                currentApp = ExitApp.PIANO,
                exitDialogFeature = feature,
                presenter = object : ExitDialogPresenter(analyst, lanviTec) {
                    override fun dismissDialog() {}
                    override fun exitApp() {
                        // The reference is read again at exit time, and finish is skipped once the
                        // activity is gone.
                        activityRef.get()?.let { activity ->
                            if (!activity.isActivityGone) {
                                activity.finish()
                            }
                        }
                    }
                }
            )
        }
    }

    private val activityRef = WeakReference(activity)
    private val featureState = featureStore.observeFeature(ExitDialogFeature::class)

}
