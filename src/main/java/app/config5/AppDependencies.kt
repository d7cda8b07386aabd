/*
 * ConfigDependencies returns the config manager's component as this type each time the modules
 * pipe asks for it.
 */
package app.config5

import android.content.Context

/**
 * Supplies the shared objects handed out by an AppDependenciesProvider.
 */
interface AppDependencies {

    val context: Context

    val deviceInfo: app.device.info.DeviceInfo

    val sender: app.analytics.AnalyticsSender

    val versionCode: Int

    val sessionInfo: app.device.info.SessionInfo

    val preferences: decoding.PreferenceHolderBase

    val diskCache: app.banner.DiskCache

    val tracker: analytics.AnalyticsTracker

    val userRepository: app.logging.Logger2

    /**
     * An Observable of ActivityEvent values, despite its name.
     */
    val configSingle: io.reactivex.Observable<app.lifecycle2.ActivityEvent>

    val lanviTecNavigator: com.dradario.promo.lanvitec.LanviTecNavigator

}
