/*
 * Implements PromoCache by forwarding each of its calls to a promo cache module that the config
 * manager supplies once a config load result is available. Load results enter
 * parsingCompletionSubject. From there ModuleLoader resolves the campaign module for promo calls,
 * the features module that feeds featuresSubject, and the in-app module for product rules. Screen
 * and event calls also wait on readySubject, which emits true when the constructor's completable
 * completes. Loading starts through initPromos, either at construction or on the first created
 * activity.
 */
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
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject

/**
 * completable gates readiness: onEvent and onScreenChanged hold their work until it completes, and
 * if it fails they receive its error.
 */
class ConfigPromoController(
    internal val manager: ConfigManager,
    completable: Completable
) : PromoCache {

    internal var loadSubscription: Disposable? = null

    /**
     * The cast throws ClassCastException during construction if the component's context is not an
     * Application.
     */
    private val application = manager.component.context as Application
    private var configSubscription: io.reactivex.disposables.Disposable? = null

    internal val modulesPipe = manager.logger
    /**
     * Latest features locator. getFeature and the feature repository read from it, and the chain
     * built at the end of init feeds it.
     */
    private val featuresSubject: BehaviorSubject<ServiceLocator> = BehaviorSubject.create()

    /**
     * Repository over featuresSubject; init loads the manager's features into it only after the
     * features chain is wired.
     */
    private val segmentsStore: FeatureLoader = FeatureRepository(featuresSubject)
    internal val segmentTracker = SegmentReporter(manager.component.sender)
    /**
     * Keeps the latest load result and replays it to new subscribers, so module lookups made after
     * a load resolve at once; before the first result they wait.
     */
    internal val parsingCompletionSubject: BehaviorSubject<ConfigLoadResult> = BehaviorSubject.create()

    /**
     * Holds true once the completable completes, or its error if it fails. Combined with the
     * campaign module, it delays screen and event calls until ready.
     */
    private val readySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * The store's products, the latest list the billing side published; empty until the first.
     */
    @Volatile
    var products: List<app.billing6.Product> = emptyList()

    init {
        // Errors from the config source are not handled here; they go to RxJava's global error
        // handler.
        manager.component
            .configSingle
            .subscribe(
                ConfigLoadConsumer(this),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        // Once readySubject is terminated by an error, it replays that error, so every later
        // onEvent or onScreenChanged combination fails and is only logged.
        completable.subscribe(object : Action {
            override fun run() {
                readySubject.onNext(true)
            }
        }, FunctionConsumer(readySubject::onError))

        // Ordinal 0 sets promos up right away, ordinal 1 waits for the first created activity
        when (manager.loadConfigBehaviour) {
            1 -> {
                application.registerActivityLifecycleCallbacks(ConfigActivityCallbacks())
            }
            0 -> {
                initPromos()
            }
        }

        // skip(1) drops the first state the monitor emits, so only later changes reach
        // AppStateConsumer.
        val appStates = AppStateMonitor.create(application, modulesPipe).skip(1L)
        configSubscription?.dispose()
        configSubscription = appStates
            .subscribe(
                AppStateConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
        // Resolves the features module per load result. A failure is logged and turned into an
        // empty stream, so one bad result neither errors featuresSubject nor stops later results.
        parsingCompletionSubject
            .flatMap { result ->
                Observable.just(result)
                    .flatMap(ModuleLoader<ServiceLocator>(this, FeaturesModule::class.java))
                    .doOnError { error -> modulesPipe.error("ConfigHelper", error) }
                    .onErrorResumeNext(Observable.empty<ServiceLocator>())
            }
            .doOnNext(SecondaryClickDispatcher(this))
            .subscribe(featuresSubject)
        (segmentsStore as FeatureRepository).loadFeatures(manager.features)
    }

    /**
     * Builds a new stream on each access, mapping each replayed or new load result to the campaign
     * module. A result that fails to resolve errors and ends the returned stream.
     */
    private val promoController: Observable<PromoCache> get() {
        return parsingCompletionSubject
            .flatMap(ModuleLoader<PromoCache>(this, CampaignModule::class.java))
            .doOnNext(object : Consumer<PromoCache> {
                override fun accept(value: PromoCache) {
                    val promoCache = value
                    modulesPipe.debug("ConfigHelper", "PromoController received : $promoCache")
                }
            })
    }

    /**
     * Runs the consumer once on the first available module. If resolving errors, the failure is
     * logged with the given name and the consumer is skipped. SafeConsumer keeps a throwing
     * consumer from reaching RxJava.
     */
    private fun withPromoController(name: String, consumer: Consumer<PromoCache>) {
        promoController.firstElement()
            .subscribe(SafeConsumer(consumer), object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    val error = throwable
                    modulesPipe.info("ConfigHelper", "Can't get PromoController when trying to handle $name")
                    modulesPipe.error("ConfigHelper", error)
                }
            }, Functions.EMPTY_ACTION)
    }

    /**
     * combineLatest waits for both readiness and a module before forwarding the day. The
     * subscription stays open, so each later load result forwards the same day to the module it
     * yields.
     */
    override fun onScreenChanged(day: Int) {
        Observable
            .combineLatest(readySubject, promoController, ControllerSelector)
            .subscribe(
                DayEventConsumer(day), object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        val error = throwable
                        modulesPipe.info("ConfigHelper", "Error occurred when trying to handle onDayEvent. Error: $error")
                    }
                },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
    }

    /**
     * flatMap merges each module's promos stream, so streams from earlier modules stay subscribed
     * alongside later ones.
     */
    override fun getPromos(): Observable<List<Segment>> {
        return promoController
            .flatMap(SegmentsMapper)
    }

    /**
     * Gated like onScreenChanged: the event reaches the module only after readiness, and each
     * later load result hands it to the new module as well.
     */
    override fun onEvent(event: PromoConfig) {
        Observable
            .combineLatest(readySubject, promoController, ControllerSelector)
            .subscribe(
                EventConsumer(event), object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        val error = throwable
                        modulesPipe.info("ConfigHelper", "Error occurred when trying to handle event. Error: $error")
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
    }

    /**
     * Like clear, evict and add, this hands its arguments to the first available module through
     * withPromoController; the name is only used in the failure log.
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

    /**
     * Emits the module's answer for each load result, and errors if the campaign module cannot be
     * resolved.
     */
    override fun isCached(promoType: PromoType): Observable<Boolean> {
        return promoController.flatMap(PromoStatusMapper(promoType))
    }

    override fun add(filter: StringFilter) {
        withPromoController("setEventFilter", EventFilterSetter(filter))
    }

    /**
     * Blocks the calling thread until a load result exists, then returns the in-app module's
     * rules. Throws if that result did not load and parse or the module is missing.
     */
    fun getInAppModules(): List<InAppProduct> {
        return parsingCompletionSubject
            .flatMap(ModuleLoader<PromoRuleList>(this, InAppModule::class.java))
            .blockingFirst()
            .rules
    }

    /**
     * Emits the flag for the latest and every later load result; hide stops callers from casting
     * back to the subject.
     */
    fun observeConfigLoaded(): Observable<Boolean> {
        return parsingCompletionSubject
                .map(ConfigLoadedProperty.wasLoadedProperty)
                .hide()
    }

    /**
     * A missing feature errors the returned stream through FeatureLookup rather than emitting
     * null.
     */
    fun <T> getFeature(name: String, clazz: Class<T>): Observable<T> {
        return featuresSubject.flatMap(FeatureLookup(name, clazz))
    }

    /**
     * Clears and flushes the session, starts module loading, then fires the code-5 event and a
     * screen change with the build number. Both wait on readiness and a load result, so calling
     * them right after loading starts is fine.
     */
    fun initPromos() {
        val sessionInfo = manager.component.sessionInfo
        sessionInfo.clearSession()
        sessionInfo.flush()
        // Each load result goes to ConfigLoadResultConsumer, which publishes it to
        // parsingCompletionSubject. Errors and completion go to the other two consumers.
        manager.loadModules()
            .subscribe(
                ConfigLoadResultConsumer(this),
                LoadModulesErrorConsumer(this),
                LanviTecResolver(this),
                Functions.emptyConsumer()
            )
        onEvent(EventUtils.createEvent(5))
        onScreenChanged(sessionInfo.buildNumber)
    }

    private inner class ConfigActivityCallbacks : EmptyActivityLifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Unregistering first means initPromos runs for the first created activity only.
            application.unregisterActivityLifecycleCallbacks(this)
            initPromos()
        }
    }

    /**
     * This and the small classes below each forward one call to the PromoCache they receive, so
     * the controller's methods can pass work into Rx chains.
     */
    internal object SegmentsMapper : Function<PromoCache, Observable<List<Segment>>> {
        override fun apply(promoController: PromoCache): Observable<List<Segment>> {
            return promoController.promos
        }
    }

    internal class PromoStatusMapper(private val promoType: PromoType) :
        Function<PromoCache, Observable<Boolean>> {
        override fun apply(promoController: PromoCache): Observable<Boolean> {
            return promoController.isCached(promoType)
        }
    }

    internal class DayEventConsumer(private val day: Int) : Consumer<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.onScreenChanged(day)
        }
    }

    internal class EventConsumer(private val event: PromoConfig) : Consumer<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.onEvent(event)
        }
    }

    internal class FeatureLookup<T>(private val name: String, private val clazz: Class<T>) :
        Function<ServiceLocator, Observable<T>> {
        override fun apply(featuresProvider: ServiceLocator): Observable<T> {
            val feature = featuresProvider.get(name, clazz)
            // A null lookup becomes an error, since RxJava streams cannot emit null.
            return if (feature != null) Observable.just<T>(feature) else Observable.error(
                IllegalStateException("Failed to parse feature with name '$name'")
            )
        }
    }

    internal class InterceptorRegistrar(private val promoType: PromoType, private val interceptor: PromoInterceptor) :
        Consumer<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.cache(promoType, interceptor)
        }
    }

    internal object EventFilterReset : Consumer<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.clear()
        }
    }

    internal class EventFilterSetter(private val filter: StringFilter) : Consumer<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.add(filter)
        }
    }

    internal class FrequencyLimitUpdater(private val promoType: PromoType) : Consumer<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            promoCache.evict(promoType)
        }
    }

    /**
     * Any Exception from the wrapped consumer is printed here instead of reaching RxJava's error
     * handling.
     */
    internal class SafeConsumer(private val consumer: Consumer<PromoCache>) : Consumer<PromoCache> {
        override fun accept(promoCache: PromoCache) {
            try {
                consumer.accept(promoCache)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
