/*
 * Counts promo trigger events, picks presenters to precache or show for each, and runs those tasks
 * on the main thread once a state-2 activity event is available. onEvent increments a per-event
 * counter in preferences, buildTasks filters presenters by subscription status, event matches and
 * active limits, and the resulting consumers are bound to an activity taken from a subject fed by
 * the lifecycle stream. The listener shared by all presenters starts limit cards on promo actions
 * and tracks the current promo, which PromoShowTask checks before showing. Interceptors from cache
 * are attached just before a show, and the filter from add gates which event keys are processed.
 */
package promo.controller2

import campaign.strategies.PromoEvent
import app.analytics.AnalyticsSender
import android.app.Activity
import app.analytics2.PromoEventTracker
import app.device.info.SessionInfo
import app.filter.StringFilter
import app.lifecycle2.ActivityEvent
import app.logging.Logger2
import app.model.SubscriptionFilter
import app.promo.config.EventUtils
import app.promo.config.PromoConfig
import app.promo.model.PromoContainer
import app.promo3.InterstitialPromo
import app.promo3.PromoPresenter
import app.segment.Segment
import app.util.AllowAllEventFilter
import app.value.ValueHolder
import analytics.AnalyticsTracker
import callback.PromoActionCallback
import com.dradario.custompromos.promos.promo.PromoType
import decoding.PreferenceHolderBase
import kotlin.ExperimentalStdlibApi
import playback.PromoCooldownLimit
import promo.interstitial.PromoInterceptor
import app.promo.model.PromoSettings
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.internal.operators.maybe.MaybeFlatten
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Promo controller implementation.
 *
 * -Manages promo [presentation][PromoPresenter.notifyImpression]. Only one promo can be presented at the time
 * -Updates promo limits when one of promo action types occurs for a promo
 */
internal class PromoControllerImpl(
    private val promos: List<PromoPresenter<*>>,
    analyticsSender: AnalyticsSender,
    internal val logger: Logger2,
    private val valueHolderFactory: PreferenceHolderBase,
    private val appInfoResolver: SessionInfo,
    activityStateProvider: Observable<ActivityEvent>,
    private val billingController: AnalyticsTracker,
    private val userSegments: List<Segment>
) : PromoCache {

    /**
     * Shared by every presenter through setListener in init.
     */
    private val actionListener = PromoActionListener()
    /**
     * Keyed by promo type; a later cache call for the same type replaces the earlier interceptor.
     */
    private val interceptors = EnumMap<PromoType, PromoInterceptor>(PromoType::class.java)
    /**
     * In onEvent this only carries the emission of the finished task list, because buildTasks runs
     * eagerly inside the flatMap lambda.
     */
    private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    private val analytics = PromoEventTracker(analyticsSender)
    /**
     * Replays its latest state-2 or state-3 event to each new subscriber, so onEvent proceeds at
     * once when the latest one has state 2.
     */
    private val activityStates = BehaviorSubject.create<ActivityEvent>()
    /**
     * Set on PROMO_IMPRESSION and cleared on close, failure to show, or a RuntimeException in
     * PromoShowTask.
     */
    internal val currentPromo = AtomicReference<String?>(null)

    /**
     * Replaced by add and reset to allow-all by clear, so one filter is in effect at a time.
     */
    private var filter: StringFilter = AllowAllEventFilter()

    init {
        promos.forEach { it.setListener(actionListener) }

        // When the stored value differs from retryCount it is overwritten and every card of every
        // promo is stopped; equal values leave the limits untouched.
        with(valueHolderFactory.intPreference(VALUE_KEY)) {
            val holder = this

            appInfoResolver.retryCount
                .takeUnless { it == holder.value }
                ?.let {
                    holder.value = it

                    logger.warn(TAG, "Application was updated, resetting corresponding promo limits")
                    promos.forEach { promo ->
                        promo.config.cards.forEach { card ->
                            card.stop()
                        }
                    }
                }

            // Events of state 2 or 3 go to activityStates; events with a live activity and state 4
            // go separately to ReleaseAction.
            val visible = activityStateProvider.filter(ActivityVisibleFilter)

            visible.subscribe(activityStates)
            activityStateProvider.filter(ActivityPresentFilter)
                .subscribe(ReleaseAction<Any>(this@PromoControllerImpl), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        }
    }

    /**
     * Returns a precache action for each interstitial whose events accept the current count,
     * followed by at most one show task for a randomly chosen highest-priority eligible presenter,
     * so ConsumerList runs the precaches first.
     */
    @ExperimentalStdlibApi
    private fun buildTasks(event: PromoConfig, counter: ValueHolder<Int>): Observable<List<Any>> {
        val tasks = ArrayList<Any>()
        val tazker = ArrayList<PromoPresenter<*>>()

        var priority = Int.MIN_VALUE

        // Non-PromoContainer configs always pass; otherwise ALL passes, WITH_SUBSCRIPTION needs
        // isPremium true, WITHOUT_SUBSCRIPTION needs it false, and any other value fails.
        val availablePromos = promos.filter { presenter ->

            val config = presenter.config
            if (config !is PromoContainer) {
                return@filter true
            }

            val info = config.promoInfo
            if (info == SubscriptionFilter.ALL) {
                return@filter true
            }

            val hasSubscription = billingController.isPremium()
            val shouldHave = info == SubscriptionFilter.WITH_SUBSCRIPTION
            val shouldNot = info == SubscriptionFilter.WITHOUT_SUBSCRIPTION

            return@filter (hasSubscription && shouldHave) || (!hasSubscription && shouldNot)
        }

        for (presenter in availablePromos) {
            var interstitialTask: Any? = null

            if (presenter is InterstitialPromo) {
                val interval = presenter.config.preCacheStep
                // A CacheInterstitialAction is queued when any of the presenter's events accepts
                // the key, params, current count and preCacheStep.
                val awesomeEvent = if (presenter.events.any {
                            it.logEventWithValue(event.key, event.params, counter.value, interval)
                        }) {
                    CacheInterstitialAction<Any>(this, presenter)
                } else null

                interstitialTask = interstitialTask ?: awesomeEvent
            }

            interstitialTask?.let {
                logger.warn(TAG, "Adding precache task for promo with name '${presenter.campaignName}'")
                tasks += it
            }

            // The day event's counter holds the days value last stored by onScreenChanged.
            val hasMatchInEvents = matchesEvent(presenter, event)
            val hasMatchInDayEvents = matchesEvent(presenter, EventUtils.createEvent(AWESOME_DAY_EVENT))
            val hasActiveLimits = presenter.config.cards.any { it.isActive }

            // Do not show promo that has at least one active limit
            if ((hasMatchInEvents || hasMatchInDayEvents) && !hasActiveLimits) {
                // Keeps only the presenters with the highest configInt seen so far, with ties
                // accumulating. Example: values 3, 5, 5, 2 give priority 3 with [A], then 5 with
                // [B], then [B, C], and 2 is skipped.
                presenter.configInt.also {
                    if (it >= priority) {
                        if (it > priority) {
                            priority = it
                            tazker.clear()
                        }
                        tazker += presenter
                    }
                }
            }
        }

        // An empty candidate list adds no show task; otherwise one of the tied presenters is
        // picked at random.
        tazker.randomOrNull()?.let {
            logger.warn(TAG, "Adding show task for promo with name '${it.campaignName}'")

            HashMap<String, String>().let { params ->
                val map = params

                map[PARAM_EVENT_NAME] = event.key
                map[PARAM_EVENT_NUMBER] = counter.value.toString()

                // Only the first banner bound to this event key supplies the placement slug; with
                // none, the param is left out.
                it.config.banners.firstOrNull { b -> b.eventName == event.key }?.let { b ->
                    map[PARAM_PLACEMENT] = b.placement.data.slug
                }

                tasks += PromoShowTask(this, it, params)
            }
        }

        return Observable.just(tasks)
    }

    private fun getPromosOfType(type: PromoType): List<PromoPresenter<*>> = promos.filter { it.promoType == type }

    fun logError(msg: String, e: Throwable) {
        logger.info(TAG, "$msg Error: $e")
    }

    internal fun logInfo(msg: String) {
        logger.warn(TAG, msg)
    }

    internal fun logDebug(msg: String) {
        logger.verbose(TAG, msg)
    }

    fun clearCurrentPromo() {
        currentPromo.set(null)
    }

    private fun setCurrentPromo(name: String) {
        currentPromo.set(name)
    }

    /**
     * A presenter that already has an interceptor keeps it; the registered one is not applied.
     */
    fun setupInterceptor(presenter: PromoPresenter<*>) {
        with(interceptors) {
            this[presenter.promoType]?.let { interceptor ->
                logInfo(
                        "Found interceptor for promo with name '${presenter.campaignName}'" +
                                " and type '${presenter.promoType}'"
                )

                if (!presenter.hasInterceptor) {
                    logInfo("Setup interceptor for promo with name '${presenter.campaignName}'")
                    presenter.setInterceptor(interceptor)
                } else {
                    logInfo(
                            "Failed to setup interceptor for promo with name '${presenter.campaignName}'." +
                                    " Promo already has interceptor."
                    )
                }
            } ?: logInfo("No registered interceptors for promo with type '${presenter.promoType}'")
        }
    }

    /**
     * The counter of one event, stored under the event's key.
     */
    private fun PreferenceHolderBase.getEventHolder(event: PromoConfig): ValueHolder<Int> =
        intPreference(EVENT_COUNTER_KEY_PREFIX + event.key)

    private fun logPromoInfo(message: String) {
        logger.warn(TAG, message)
    }

    /**
     * Checks the presenter's events against the key and params together with the counter stored
     * for that same key, read fresh from preferences.
     */
    private fun matchesEvent(presenter: PromoPresenter<*>, promoEvent: PromoConfig): Boolean = presenter.events.any {

        it.logEvent(
                promoEvent.key, promoEvent.params, with(valueHolderFactory) {
            getEventHolder(promoEvent)
        }.value
        )
    }

    /**
     * Only stores the days value; presenters are checked against the day event during a later
     * onEvent.
     */
    override fun onScreenChanged(daysSinceLastAppOpening: Int) {
        logPromoInfo("onDayEvent. Days since last app storage reset: $daysSinceLastAppOpening")

        val createEvent = EventUtils.createEvent(AWESOME_DAY_EVENT)

        with(valueHolderFactory) {
            getEventHolder(createEvent).value = daysSinceLastAppOpening
        }
    }

    override fun getPromos(): Observable<List<Segment>> = Observable.just(userSegments)

    /**
     * Nothing runs until a state-2 activity event arrives. Then, on an io thread, the key passes
     * the filter, its counter is incremented and the tasks are built, and the consumers are
     * wrapped in a Runnable executed on the main thread. Example: a counter at 2 becomes 3, and 3
     * reaches buildTasks. A filtered-out key yields an empty Maybe, and nothing runs.
     */
    @ExperimentalStdlibApi
    override fun onEvent(event: PromoConfig) {
        with(event) {
            val subscribers = Observable.defer(EventSupplier(this))
            val r = subscribers
                .filter { filter.accept(it.key) }
                .flatMap { promoEvent ->
                    logInfo("Processing promos for event '$key'")
                    val counter = with(valueHolderFactory) { getEventHolder(event) }
                    // Incremented before buildTasks, so matching and the event_number param both
                    // include this event.
                    counter.value = counter.value + 1
                    logInfo("Counter value for event '$key': ${counter.value}")
                    buildTasks(promoEvent, counter).subscribeOn(scheduler)
                }
                .map(ListToConsumer)

            logInfo(ON_APP_ACTIVITY_RESUMED)
            // ActivityStateFlatMapper subscribes to r only after this first state-2 event, so the
            // counter changes only once an activity is available.
            MaybeFlatten(
                activityStates.filter(ActivityStartedFilter)
                    .firstElement()
                    .observeOn(Schedulers.io()),
                ActivityStateFlatMapper(this@PromoControllerImpl, r)
            )
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MaybeCallbackObserver(RunnableExecutor(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
    }

    override fun cache(promo: PromoType, interceptor: PromoInterceptor) {
        interceptors[promo] = interceptor
    }

    override fun clear() {
        filter = AllowAllEventFilter()
    }

    /**
     * Only PromoCooldownLimit cards are reset; other card kinds keep their state.
     */
    override fun evict(promo: PromoType) {
        getPromosOfType(promo).forEach { presenter ->
            presenter.config.cards.forEach {
                (it as? PromoCooldownLimit)?.reset()
            }
        }
    }

    /**
     * Evaluated once at call time; false when no presenter of the type exists or none has an
     * active PromoCooldownLimit card.
     */
    override fun isCached(promo: PromoType): Observable<Boolean> =
            getPromosOfType(promo).any { p ->
                p.config.cards.any { it is PromoCooldownLimit && it.isActive }
            }.let { Observable.just(it) }

    override fun add(filter: StringFilter) {
        this.filter = filter
    }

    private class EventSupplier(private val event: PromoConfig) : Callable<Observable<PromoConfig>> {
        override fun call(): Observable<PromoConfig> = Observable.just(event)
    }

    /**
     * Wraps the whole task list in one ConsumerList, so every task receives the same activity.
     */
    private object ListToConsumer : Function<Any, Any> {
        override fun apply(t: Any): Any = ConsumerList(t as List<Consumer<Activity>>)
    }

    private inner class PromoActionListener : PromoActionCallback() {

        /**
         * Starts every card whose state equals the action, updates currentPromo for impression,
         * close and failure to show, and sends every action to analytics.
         */
        override fun onPromoAction(action: PromoEvent, promo: promo.config.PromoConfig) {
            val promoId = promo.promoId

            logInfo("Handling promo action: $action. Promo name: '$promoId'")
            logInfo("Updating limits for promo action $action for promo with name '${promo.promoId}'")
            promo.cards.filter { it.state == action }.forEach { it.start() }

            when (action) {
                PromoEvent.PROMO_IMPRESSION -> setCurrentPromo(promoId)
                PromoEvent.PROMO_CLOSED, PromoEvent.PROMO_FAILED_TO_SHOW -> clearCurrentPromo()
                else -> {
                }
            }

            analytics.track(action, promo)
        }
    }

    companion object {

        private const val PARAM_EVENT_NAME = "event_name"
        private const val PARAM_EVENT_NUMBER = "event_number"
        private const val PARAM_PLACEMENT = "placement_slug"
        private const val VALUE_KEY = "app_version"
        /**
         * A key k is counted under event_counter_k.
         */
        private const val EVENT_COUNTER_KEY_PREFIX = "event_counter_"
        private const val TAG = "PromoControllerImpl"
        private const val AWESOME_DAY_EVENT = 10
        private const val ON_APP_ACTIVITY_RESUMED = "onAppActivityResumed"
    }
}
