package app.consent3

import com.dradario.piano.domain.entity.AppId

/**
 * Opens the cross-promo (LanviTec) screen of another app; null arguments leave the choice of app,
 * referrer and campaign to the implementation.
 */
interface ConfigStore {
    fun launchLanviTec(appId: AppId?, referrer: String?, campaign: String?)
}
