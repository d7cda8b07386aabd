/*
 * Implements the ConfigStore launch call, which takes an optional app id, referrer and campaign,
 * and holds an Application and a navigator as constructor properties.
 */
package app.integration

import android.app.Application
import app.consent3.ConfigStore
import com.dradario.piano.domain.entity.AppId
import com.dradario.promo.lanvitec.LanviTecNavigator

class LanviTecLauncher(
    private val application: Application,
    private val lanviTec: LanviTecNavigator
) : ConfigStore {

    override fun launchLanviTec(
        appId: AppId?,
        referrer: String?,
        campaign: String?
    ) {
        // Always fails with a null app id.
        throw NullPointerException("appId")
    }
}
