package promo.controller

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.activity.EmptyActivityLifecycleCallbacks
import app.analytics2.SegmentReporter
import app.billing5.InAppProduct
import app.config.ConfigLoadResult
import app.config3.ConfigManager
import app.feature.FeatureLoader
import app.feature.FeatureRepository
import app.filter.StringFilter
import app.lifecycle2.AppStateMonitor
import app.promo.config.EventUtils
import app.promo.config.PromoConfig
import app.promo2.CampaignModule
import app.promo2.FeaturesModule
import app.promo2.InAppModule
import app.promo2.PromoRuleList
import app.segment.Segment
import app.services.ServiceLocator
import com.dradario.custompromos.promos.promo.PromoType
import promo.controller2.PromoCache
import promo.interstitial.PromoInterceptor

/**
 * Exposes PromoCache by forwarding each call to the PromoCache that CampaignModule provides after
 * a config load result is published.
 */
class ConfigPromoController(
    internal val manager: ConfigManager,
    completable: sy.a_2
) : PromoCache {

    internal var loadSubscription: vy.a_2? = null

    /**
     * Casts the component context to Application; any other context type fails with
     * ClassCastException while this object is being built.
     */
    private val application = manager.component.context as Application
    private var configSubscription: io.reactivex.disposables.Disposable? = null

    internal val modulesPipe = manager.logger
    private val featuresSubject: mz.a_2<ServiceLocator> = mz.a_2.r()

    /**
     * Declared as FeatureLoader but built as FeatureRepository; init relies on that when it casts
     * it back to load manager.features.
     */
    private val segmentsStore: FeatureLoader = FeatureRepository(featuresSubject)
    internal val segmentTracker = SegmentReporter(manager.component.sender)
    internal val parsingCompletionSubject: mz.a_2<ConfigLoadResult> = mz.a_2.r()

    /**
     * Set to true when the completable finishes, or set to its error; day and other events are
     * combined with it.
     */
    private val readySubject: mz.a_2<Boolean> = mz.a_2.r()

    init {
        manager.component
            .configSingle
            .n(
                ConfigLoadConsumer(this),
                zy.a_2.d,
                zy.a_2.b,
                zy.a_2.a()
            )

        // Failures of the completable are passed to readySubject through FunctionConsumer instead
        // of being dropped.
        completable.b(object : xy.a_2 {
            override fun run() {
                readySubject.f(true)
            }
        }, FunctionConsumer(readySubject::onError))

        // Ordinal 0 sets promos up right away, ordinal 1 waits for the first created activity
        when (manager.loadConfigBehaviour.ordinal) {
            1 -> {
                // Removes itself on the first created activity, so initPromos runs once per
                // registration.
                application.registerActivityLifecycleCallbacks(ConfigActivityCallbacks())
            }
            0 -> {
                // Any other ordinal matches no branch, so promos are not set up here at all.
                initPromos()
            }
        }

        val appStates = ez.r_2(AppStateMonitor.create(application, modulesPipe), 1L)
        configSubscription?.dispose()
        configSubscription = appStates
            .n(
                AppStateConsumer(this), zy.a_2.d, zy.a_2.b, zy.a_2.a()
            )
        // Each load result is mapped to FeaturesModule and fed into featuresSubject, which
        // getFeature reads from.
        parsingCompletionSubject
            .j(ModuleLoader<ServiceLocator>(this, FeaturesModule::class.java))
            .e(SecondaryClickDispatcher(this))
            .b(featuresSubject)
        (segmentsStore as FeatureRepository).loadFeatures(manager.features)
    }

    /**
     * A getter, so each access builds a new chain from parsingCompletionSubject that resolves
     * CampaignModule.
     */
    private val promoController: sy.g_2<PromoCache> get() {
        return parsingCompletionSubject
            .j(ModuleLoader<PromoCache>(this, CampaignModule::class.java))
            .e(object : xy.e_2<PromoCache> {
                override fun accept(value: PromoCache) {
                    val promoCache = value
                    modulesPipe.debug("ConfigHelper", "PromoController received : $promoCache")
                }
            })
    }

    /**
     * Errors getting the controller are logged under name; exceptions thrown by consumer are
     * swallowed by SafeConsumer.
     */
    private fun withPromoController(name: String, consumer: xy.e_2<PromoCache>) {
        promoController.i()
            .c(SafeConsumer(consumer), object : xy.e_2<Throwable> {
                override fun accept(throwable: Throwable) {
                    val error = throwable
                    modulesPipe.info("ConfigHelper", "Can't get PromoController when trying to handle $name")
                    modulesPipe.error("ConfigHelper", error)
                }
            }, zy.a_2.b)
    }

    /**
     * ControllerSelector drops the readiness value, so only the controller reaches
     * DayEventConsumer.
     */
    override fun onDayEvent(day: Int) {
        sy.g_2
            .q(readySubject, promoController, ControllerSelector)
            .n(
                DayEventConsumer(day), object : xy.e_2<Throwable> {
                    override fun accept(throwable: Throwable) {
                        val error = throwable
                        modulesPipe.info("ConfigHelper", "Error occurred when trying to handle onDayEvent. Error: $error")
                    }
                },
                zy.a_2.b,
                zy.a_2.a()
            )
    }

    override val promos: sy.g_2<List<Segment>> get() {
        return promoController
            .j(SegmentsMapper)
    }

    override fun onEvent(event: PromoConfig) {
        sy.g_2
            .q(readySubject, promoController, ControllerSelector)
            .n(
                EventConsumer(event), object : xy.e_2<Throwable> {
                    override fun accept(throwable: Throwable) {
                        val error = throwable
                        modulesPipe.info("ConfigHelper", "Error occurred when trying to handle event. Error: $error")
                    }
                }, zy.a_2.b, zy.a_2.a()
            )
    }

    /**
     * Like clear, evict and add, this delegates through withPromoController, so failures are
     * logged, not thrown.
     */
    override fun cache(promoType: PromoType, interceptor: PromoInterceptor) {
        withPromoController("registerPromoInterceptor", InterceptorRegistrar(promoType, interceptor))
    }

    override fun clear() {
        withPromoController("resetEventFilter", EventFilterReset)
    }

    override fun evict(promoType: PromoType) {
        withPromoController("updateFrequencyLimitForPromosWithType", FrequencyLimitUpdater(promoType))
    }

    override fun isCached(promoType: PromoType): sy.g_2<Boolean> {
        return promoController.j(PromoStatusMapper(promoType))
    }

    override fun add(filter: StringFilter) {
        withPromoController("setEventFilter", EventFilterSetter(filter))
    }

    /**
     * If the config was not loaded and parsed, or InAppModule is missing, ModuleLoader yields an
     * error, not a rule list.
     */
    fun getInAppModules(): List<InAppProduct> {
        return parsingCompletionSubject
            .j(ModuleLoader<PromoRuleList>(this, InAppModule::class.java))
            .c()
            .rules
    }

    fun observeConfigLoaded(): sy.g_2<Boolean> {
        return ez.l_2(
            parsingCompletionSubject
                .l(ConfigLoadedProperty.wasLoadedProperty)
        )
    }

    fun <T> getFeature(name: String, clazz: Class<T>): sy.g_2<T> {
        return featuresSubject.j(FeatureLookup(name, clazz))
    }

    /**
     * Public and callable more than once; every call clears and flushes the session before loading
     * modules again.
     */
    fun initPromos() {
        val sessionInfo = manager.component.sessionInfo
        sessionInfo.clearSession()
        sessionInfo.flush()
        manager.loadModules()
            .n(
                ConfigLoadResultConsumer(this),
                LoadModulesErrorConsumer(this),
                LanviTecResolver(this),
                zy.a_2.a()
            )
        onEvent(EventUtils.createEvent(5))
        onDayEvent(sessionInfo.buildNumber)
    }

    private inner class ConfigActivityCallbacks : EmptyActivityLifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Unregisters before initPromos, so later activity creations never run it again.
            application.unregisterActivityLifecycleCallbacks(this)
            initPromos()
        }
    }

    internal object SegmentsMapper : xy.f_2<PromoCache, sy.g_2<List<Segment>>> {
        override fun apply(promoController: PromoCache): sy.g_2<List<Segment>> {
            return promoController.promos
        }
    }

    internal class PromoStatusMapper(private val promoType: PromoType) :
        xy.f_2<PromoCache, sy.g_2<Boolean>> {
        override fun apply(promoController: PromoCache): sy.g_2<Boolean> {
            return promoController.isCached(promoType)
        }
    }

    internal class DayEventConsumer(private val day: Int) : xy.e_2<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.onDayEvent(day)
        }
    }

    internal class EventConsumer(private val event: PromoConfig) : xy.e_2<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.onEvent(event)
        }
    }

    internal class FeatureLookup<T>(private val name: String, private val clazz: Class<T>) :
        xy.f_2<ServiceLocator, sy.g_2<T>> {
        /**
         * A null feature becomes an error naming the feature, so callers never receive null.
         */
        override fun apply(featuresProvider: ServiceLocator): sy.g_2<T> {
            val feature = featuresProvider.get(name, clazz)
            return if (feature != null) ez.m_2<T>(feature) else sy.g_2.g(
                IllegalStateException("Failed to parse feature with name '$name'")
            )
        }
    }

    internal class InterceptorRegistrar(private val promoType: PromoType, private val interceptor: PromoInterceptor) :
        xy.e_2<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.cache(promoType, interceptor)
        }
    }

    internal object EventFilterReset : xy.e_2<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.clear()
        }
    }

    internal class EventFilterSetter(private val filter: StringFilter) : xy.e_2<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.add(filter)
        }
    }

    internal class FrequencyLimitUpdater(private val promoType: PromoType) : xy.e_2<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.evict(promoType)
        }
    }

    /**
     * Only Exception is caught and its stack trace printed; Errors still propagate to the caller.
     */
    internal class SafeConsumer(private val consumer: xy.e_2<PromoCache>) : xy.e_2<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            try {
                consumer.accept(promoCache)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
