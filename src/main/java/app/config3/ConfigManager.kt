/*
 * Builds and drives the promo config pipeline: the constructor wires an environment, an HTTP
 * config loader and a three-module pipe, then subscribes a consumer that caches network configs to
 * disk. The loader reports back through onConfigLoaded or onError, and both feed a ConfigResponse
 * into the pipe. loadModules starts a load and returns the pipe output mapped to ConfigLoadResult,
 * saving the ETag of successful network responses along the way. The initialized flag makes the
 * parsing-started event fire only for the first loaded response.
 */
package app.config3

import android.app.Application
import ads.headers.HeadersSource
import app.activity.ConfigRetryCheck
import app.activity.LevelFilteringLogger
import app.analytics2.ConfigEventReporter
import app.config.BaseConfigLoader
import app.config.ConfigLoadCallback
import app.config.ConfigLoadResult
import app.config.ConfigRequestFactory
import app.config2.OkHttpConfigLoader
import app.config5.AppDependencies
import app.config5.PromoEnvironment
import app.device.info.UserIdProvider
import app.etag.EtagStorage
import app.functional.LocaleUtils
import app.lifecycle2.ActivityEvent
import app.lifecycle2.ActivityObservable
import app.logging.AndroidLogger
import app.logging.Logger2
import app.moduleerrors.ModuleException
import app.modules.ModuleData
import app.modules.ModulesPipe
import app.modules.PipeModule
import app.promo.config.KeyProvider
import app.promo.config.PromoJson
import app.promo.mapping.CampaignMapper
import app.promo.mapping.ConsumableMapper
import app.promo.mapping.CreativeMapper
import app.promo.mapping.LimitMapper
import app.promo.mapping.PlacementMapper
import app.promo.mapping.PromoTemplateMapper
import app.promo2.CampaignModule
import app.promo2.FeaturesModule
import app.promo2.InAppModule
import app.reflect.ReflectionUtils
import analytics.AnalyticsTracker
import com.dradario.custompromos.loader.ConfigResponse
import com.dradario.promo.lanvitec.LanviTecNavigator
import io.reactivex.internal.functions.Functions
import promo.campaign.CampaignPromoMapper
import promo.campaign.CampaignToPromoMapper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.analytics.AnalyticsSender
import app.analytics10.SegmentAnalyticsBridge

class ConfigManager
@JvmOverloads constructor(application: Application,
                          configUrl: String,
                          analyticsSender: AnalyticsSender,
                          billingController: AnalyticsTracker,
                          lanviTec: LanviTecNavigator,
                          featuresToParse: List<KeyProvider> = arrayListOf<KeyProvider>(),
                          logger: Logger2 = AndroidLogger(),
                          loadConfigBehaviour: Int = 2,
                          defaultConfigAssetFilePath: String = "data/promos.json",
                          logLevel: Int = 2,
                          maxAttempts: Int = 2,
                          versionCode: Int = 0,
                          promoOrientation: Int = 3,
                          errorHandler: (loader: BaseConfigLoader, attempt: Int) -> ConfigResponse =
                                  ConfigManager.Companion.defaultErrorHandler,
                          timeoutSeconds: Long = 5L,
                          lifecycleProvider: (Application) -> Observable<ActivityEvent> =
                                  ConfigManager.Companion.defaultFactory,
                          userPropertiesProvider: HeadersSource = ReflectionUtils(),
                          userIdProvider: UserIdProvider? = null,
                          localConfigUrl: String? = null) : ConfigLoadCallback {
    val features: List<KeyProvider>
    val logger: Logger2
    val loadConfigBehaviour: Int
    // CacheConfigConsumer also uses this path as the disk-cache key for network configs, and the
    // same path is handed to the loader.
    internal val defaultConfigAssetFilePath: String
    private val cacheStore: EtagStorage
    private val json: kotlinx.serialization.json.Json
    internal val component: AppDependencies
    private val loader: BaseConfigLoader
    private val modulesPipe: ModulesPipe<*>
    // Set to true in init and cleared after the first onConfigLoaded, so reportParsingStarted runs
    // once per manager.
    private var initialized: Boolean = false
    private val analytics: ConfigEventReporter

    init {
        this.features = featuresToParse
        this.logger = logger
        this.loadConfigBehaviour = loadConfigBehaviour
        this.defaultConfigAssetFilePath = defaultConfigAssetFilePath
        cacheStore = EtagStorage(application)
        json = PromoJson.build()
        initialized = true
        // A BehaviorSubject replays the latest activity event to anything that subscribes to it
        // later.
        val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()
        // Any exception from the provider aborts construction as an IllegalStateException that
        // keeps the original exception as its cause.
        try {
            lifecycleProvider(application).subscribe(lifecycleSubject)
        } catch (e: Exception) {
             throw IllegalStateException("Exception occurred in lifecycle provider e: $e", e)
        }

        analytics = ConfigEventReporter(analyticsSender)
        val filteringLogger = LevelFilteringLogger(logLevel, this.logger)
        component = PromoEnvironment(versionCode, lifecycleSubject, application, analyticsSender,
                filteringLogger, promoOrientation, billingController, userPropertiesProvider,
                lanviTec, userIdProvider)
        // The cast cannot fail, because component was just assigned a PromoEnvironment.
        val environment = this.component as PromoEnvironment
        val userProvider = environment.userUuidProvider
        val sessionInfo = environment.sessionInfo
        val deviceInfo = environment.deviceInfo
        val userProperties = environment.userPropertiesProvider
        val requestFactory = ConfigRequestFactory(userProvider, sessionInfo, deviceInfo,
                userProperties, this.json)
        // The local URL is chosen only when one is given and the device locale is Chinese;
        // otherwise configUrl is used.
        val targetUrl = if (localConfigUrl != null && LocaleUtils.isChinese(LocaleUtils.getLocale(application))) localConfigUrl else configUrl

        loader = OkHttpConfigLoader(application, this.json, environment.deviceInfo, this.defaultConfigAssetFilePath, timeoutSeconds,
                environment.diskCache, cacheStore, this.logger, targetUrl, requestFactory, analytics)
        // Key and version are set right after construction, before any load can start.
        loader.setKeyAndVersion(application.packageName, environment.sessionInfo.appVersion)
        val errorHandlerAdapter = ErrorHandlerAdapter(errorHandler)
        // Attempts are capped by maxAttempts; the adapter hands the lambda error handler to the
        // retry check.
        val retryStrategy = ConfigRetryCheck(this, loader, errorHandlerAdapter, maxAttempts)

         // The modules are chained in the order campaign, features, in-app.
         modulesPipe = ModulesPipe
                .builder(CampaignModule(this.json, SegmentAnalyticsBridge(),
                        CampaignMapper(PlacementMapper(), PromoTemplateMapper(CreativeMapper()),
                                SegmentAnalyticsBridge(), LimitMapper(), this.logger),
                        CampaignToPromoMapper(CampaignPromoMapper())))
                .then(FeaturesModule())
                .then(InAppModule(this.json, ConsumableMapper()))
                .build()
                .apply {
                    // Retry strategy and dependencies are set before the pipe receives any
                    // response, since loading only starts in loadModules.
                    setRetryStrategy(retryStrategy)
                    setDependencies(ConfigDependencies(this@ConfigManager))
                }
        // This subscription lives as long as the manager does. Only error-free module data passes
        // the filter, the cache write runs on the io scheduler, and errors go to RxJava's
        // missing-error handler.
        modulesPipe
                .output()
                .filter(ModuleSuccessFilter)
                .observeOn(Schedulers.io())
                .subscribe(CacheConfigConsumer(this, this.logger),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer())
    }

    // A failed update becomes an error response tagged as CACHE and is pushed into the pipe, so
    // output subscribers still receive a result.
    override fun onError() {
        component.userRepository.info(LOG_TAG, "onConfigUpdateFailed")
        val error = IllegalStateException("Can't get valid response")
        modulesPipe.accept(ConfigResponse.fromError(ConfigResponse.Source.CACHE, error))
    }

    // The response is pushed first; the analytics event follows only on the first call.
    override fun onConfigLoaded(response: ConfigResponse) {
        modulesPipe.accept(response)
        if (initialized) {
            analytics.reportParsingStarted()
            initialized = false
        }
    }

    fun getComponent(): AppDependencies {
        return component
    }

    // Delegates to the pipe, which may throw ModuleException for the requested module class.
    @Throws(ModuleException::class)
    fun <O> getModule(clazz: Class<out PipeModule<*, O, *>>): O {
        return modulesPipe.getModuleOutput(clazz)
    }

    // Starts a load before returning, so the load runs even if nobody subscribes to the returned
    // Observable.
    fun loadModules(): Observable<ConfigLoadResult> {
        loader.load(this)
        return modulesPipe
                .output()
                .doOnNext({ moduleData: ModuleData<*> ->
                    if (!moduleData.hasError()) {
                        val configResponse = moduleData.config
                        // The ETag is stored only for error-free network responses, under the OS
                        // name the loader reads it by. The header lookup uses the exact key "Etag".
                        if (configResponse.source == ConfigResponse.Source.NETWORK) {
                            // The header value is cast to String?, so a missing header saves a
                            // null ETag.
                            val etag = configResponse.headers["Etag"] as String?
                            component.userRepository.debug(LOG_TAG, "handling ETag : $etag")
                            cacheStore.saveEtag(etag, component.deviceInfo.osName)
                        }
                    }
                })
                .map({ moduleData: ModuleData<*> ->
                    val hasError = !moduleData.hasError()
                    var errorMessage: String? = null
                    var source: ConfigResponse.Source? = null
                    if (hasError) {
                        val configResponse = moduleData.config
                        source = configResponse.source
                    } else {
                        val error = moduleData.error
                        errorMessage = error?.message ?: "undefined"
                    }
                    analytics.reportParsingCompleted(source, errorMessage)
                    val configResponse = moduleData.config
                    // The result pairs that flag with the config source, which is read in both
                    // branches.
                    ConfigLoadResult(hasError, configResponse.source)
                })
                .doOnNext({ r: ConfigLoadResult ->
                    component.userRepository.debug(LOG_TAG, "load onNext : $r")
                })
    }

    companion object {
        internal const val LOG_TAG = "ConfigManager"

        private val defaultFactory: (Application) -> Observable<ActivityEvent> = {  ActivityObservable(it) }

        /**
         * Attempt 1 falls back to the cached config. Every other attempt number, such as 2 under
         * the default maxAttempts, returns the bundled default config.
         */
        private val defaultErrorHandler: (BaseConfigLoader, Int) -> ConfigResponse = { loader, attempt ->
            if (attempt == 1) {
                loader.cachedConfig
            } else {
                loader.defaultConfig
            }
        }
    }
}
