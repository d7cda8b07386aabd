/*
 * Opens a cross promotion from an activity. It looks for the known app whose package name appears
 * in the promo url and opens it with the custom navigator. If no app is found, it opens the raw
 * url instead. The given callback runs afterwards on either path.
 */
package app.lanvitec

import android.app.Activity
import app.activityaction.ActivityAction
import app.functional.openUri
import app.logging.Logger2
import com.dradario.promo.lanvitec.LanviTecApp
import com.dradario.promo.lanvitec.LanviTecNavigator
import com.dradario.promo.lanvitec.PromoSource

class CustomLanviTecActionStrategy(
    private val logger: Logger2,
    private val customLanviTecOpener: LanviTecNavigator,
    private val promotedAppUrl: String
) : ActivityAction {
    private val promoUrl: PromoSource = PromoSource.Popups(promotedAppUrl)

    override fun runWithActivity(activity: Activity, function: () -> Unit) {
        val packageName = activity.packageName
        val currentApp = LanviTecApp.findOrCustom(packageName)
        // A known app whose package occurs in the promo url and is not followed by a further package segment
        val promotedApp = LanviTecApp.values.firstOrNull { app ->
            val url = promoUrl.url
            // Only the first occurrence is checked. For a url containing com.a.b.pro, the app
            // com.a.b is rejected because a dot follows its package, while com.a.b.pro matches.
            val index = url.indexOf(app.packageName, ignoreCase = true)
            index != -1 && url.getOrNull(index + app.packageName.length) != '.'
        }?.takeIf { it.packageName != packageName }
        val ok = if (promotedApp != null) {
            customLanviTecOpener.openLanviTec(currentApp, promotedApp, promoUrl)
            true
        } else {
            logger.verbose("CustomLanviTecActionStrategy", "Can't find promoted app for url: ${promoUrl.url}. Current app package: $packageName")
            false
        }
        // Reached only when no app matched, and it opens the constructor's url string rather than
        // promoUrl.
        if (!ok) {
            logger.verbose("CustomLanviTecActionStrategy", "Can't open cross promo with custom opener. Falling back to regular url opening.")

            activity.openUri(promotedAppUrl)
        }
        // Runs after both the opened and the fallback path, and no success flag is passed to it.
        function()
    }
}
