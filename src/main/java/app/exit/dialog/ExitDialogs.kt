/*
 * Picks which app the exit dialog shows and builds the dialog. The public showExitDialog walks the
 * feature's exitApps in order and stops at the first whose appId is not installed. If that entry
 * maps to an ExitApp, it becomes the shown app with the feature's texts; otherwise the caller's
 * currentApp is shown. The presenter is then wired to the activity and the chosen app before the
 * private overload inflates the layout, loads the icon, binds the buttons and the image to
 * listeners and logs an impression.
 */
package app.exit.dialog

import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.dradario.exitdialog.ExitDialogFeature
import com.dradario.exitdialog.R
import android.widget.ImageView

/**
 * The match ignores case; a null or unknown package gives null.
 */
fun findAppByPackage(currentPackage: String?): ExitApp? {
    return ExitApp.values().find { it.packageName.equals(currentPackage, true) }
}

fun showExitDialog(
    activity: Activity,
    currentApp: ExitApp,
    exitDialogFeature: ExitDialogFeature?,
    presenter: ExitDialogPresenter,
    dialogTheme: Int = R.style.Theme_AppCompat_Light_Dialog_Alert
) {
    var selectedApp: ExitApp? = null
    exitDialogFeature?.exitApps?.let {
        for (exitApp in it) {
            var notInstalledPackage = false
            try {
                // Only a NameNotFoundException counts as not installed; a package that is found
                // moves the loop to the next entry.
                activity.packageManager.getPackageInfo(exitApp.appId ?: "", PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                notInstalledPackage = true
            }

            if (notInstalledPackage) {
                selectedApp = findAppByPackage(exitApp.appId)
                selectedApp?.apply {
                    // positiveText, negativeText and neutralText land on the fields that later
                    // label the positive, negative and neutral buttons.
                    this.storeLink = exitDialogFeature.positiveText
                    this.title = exitDialogFeature.negativeText
                    this.subtitle = exitDialogFeature.neutralText
                }
                // Stops at the first uninstalled entry even when it has no matching ExitApp, so
                // later entries are never tried.
                break
            }
        }
    }

    val shownApp = selectedApp ?: currentApp
    // Both setters run before the dialog shows, since the click handlers read the activity and
    // trackEvent reads the app.
    presenter.setActivity(activity)
    presenter.setCurrentApp(shownApp)
    showExitDialog(activity, shownApp, dialogTheme, presenter)
}

private fun showExitDialog(
    activity: Activity,
    currentApp: ExitApp,
    dialogTheme: Int,
    presenter: ExitDialogPresenter
) {
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null)
    val exitDialogImageView = view.findViewById<ImageView>(R.id.exitDialogImageView)
    Glide.with(activity).load(currentApp.iconResId).into(exitDialogImageView)

    // When set, per-app texts override the default string resources for each button.
    val storeLink = currentApp.storeLink ?: activity.getText(R.string.dialog_close_app_yes)
    val title = currentApp.title ?: activity.getText(R.string.dialog_close_app_no)
    val subtitle = currentApp.subtitle ?: activity.getText(R.string.dialog_close_app_more)

    val dialogBuilder = AlertDialog.Builder(activity, dialogTheme)
        .setView(view)
        .setPositiveButton(storeLink, ExitClickListener(presenter))
        .setNegativeButton(title, RateClickListener(presenter))
        .setNeutralButton(subtitle, MoreAppsClickListener(presenter))

    val dialog = dialogBuilder.show()

    // Set after show() because LaterClickListener needs the dialog that show() created.
    exitDialogImageView.setOnClickListener(LaterClickListener(dialog, presenter))

    presenter.trackEvent("exit_impression")
}
