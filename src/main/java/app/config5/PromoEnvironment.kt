/*
 * Builds the dependency set that promo code reads through AppDependencies from constructor
 * arguments and objects it creates itself. One preference factory over a private SharedPreferences
 * file backs the session info, the default user id store and both preference accessors. Several
 * overrides simply forward to constructor arguments under different names, so a caller gets the
 * tracker, logger and activity event stream it injected.
 */
package app.config5

import android.content.Context
import app.analytics.AnalyticsSender
import app.banner.DiskCache
import app.banner.GsonDiskCache
import app.device.info.AppVersionInfo
import app.device.info.DeviceDetails
import app.device.info.DeviceInfo
import app.device.info.SessionInfo
import app.device.info.UserIdProvider
import app.device.info.UserIdProvider2
import app.lifecycle2.ActivityEvent
import app.logging.Logger2
import app.prefs.PreferenceHolderFactory
import ads.headers.HeadersSource
import analytics.AnalyticsTracker
import com.dradario.promo.lanvitec.LanviTecNavigator
import decoding.PreferenceHolderBase
import io.reactivex.Observable

internal class PromoEnvironment(
    versionCode: Int,

    private val activityStateProvider: Observable<ActivityEvent>,
    override val context: Context,
    private val analyticsSender: AnalyticsSender,
    logger: Logger2,
    private val promoOrientation: Int,
    private val billingController: AnalyticsTracker,
    val userPropertiesProvider: HeadersSource,
    override val lanviTecNavigator: LanviTecNavigator,
    private val userIdProvider: UserIdProvider?
) : AppDependencies {

    /**
     * Created first because appVersionInfo and defaultUserIdProvider both read it during
     * construction or on first use.
     */
    private val preferencesFactory = PreferenceHolderFactory(context.getSharedPreferences("st_prefs", Context.MODE_PRIVATE))

    /**
     * Keeps the first seen version name and a nullable last reset time in preferences, so they
     * survive restarts.
     */
    private val appVersionInfo: SessionInfo =
        AppVersionInfo(
            context = context,
            versionNameStore = preferencesFactory.stringPreference("initial_app_version_name"),
            installTimeStore = preferencesFactory.nullableLongPreference("last_app_reset_time_millis")
        )

    /**
     * The constructor's versionCode is used only here.
     */
    private val deviceDetails = DeviceDetails(context, versionCode)

    private val gsonDiskCache: DiskCache = GsonDiskCache(context, logger)

    /**
     * Lazy, so the "user_uuid" preference is only touched when no provider was injected.
     */
    private val defaultUserIdProvider by lazy {
        UserIdProvider2(
            userIdStore = preferencesFactory.stringPreference("user_uuid")
        )
    }

    override val versionCode: Int
        get() = promoOrientation

    override val tracker: AnalyticsTracker
        get() = billingController

    override val userRepository: Logger2 = logger

    override val configSingle: Observable<ActivityEvent>
        get() = activityStateProvider

    override val deviceInfo: DeviceInfo
        get() =  deviceDetails

    override val sender: AnalyticsSender
        get() = analyticsSender

    override val sessionInfo: SessionInfo
        get() = appVersionInfo

    override val preferences: PreferenceHolderBase
        get() = preferencesFactory

    override val diskCache: DiskCache
        get() = gsonDiskCache

    /**
     * An injected provider takes precedence. The fallback is built once and reused.
     */
    val userUuidProvider: UserIdProvider
        get() = userIdProvider ?: defaultUserIdProvider

    /**
     * Returns the same factory instance as preferences, typed as the concrete factory.
     */
    val preferences2: PreferenceHolderFactory
        get() = preferencesFactory
}
