/*
 * Keeps one AdQueue of Advertisement objects per AdPlacement and drives loading and showing of
 * each queue's current item. load() registers ads. initialize() gives each ad its config and
 * replays any loadAd calls made before it. This manager is the listener of every registered ad, so
 * load, failure, open and close events come back here. It rotates queues, schedules retries,
 * counts impressions in SessionCounting, then forwards each event to the ListenerDispatcher.
 * resume() and pause() must follow the host activity, because retries are posted on the main
 * thread only while resumed.
 */
package ads.mediation

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import ads.mediation.Advertisement.AdvtParams
import ads.mediation.Advertisement.LoadingSource
import ads.mediation.Advertisement.LoadingSource.Defined as DefinedSource
import app.valvabex.AdEventTracker
import app.valvabex.AnalyticsListener
import app.valvabex.InterstitialImpressionListener
import app.ads.config.AdConfig
import ad.session.SessionCounter
import ad.session.SessionCounting
import settings.preferences.PreferencesAdapter
import java.util.LinkedList
import java.util.Queue
import kotlin.math.max

class AdManager(context: Context, private val settings: Countable, analytics: AnalyticsListener) : AdvtListener() {
    /**
     * Set by showBanner and never cleared here; while true, every banner onAdLoaded runs
     * showBanner again so the newly loaded banner gets displayed.
     */
    private var bannerPending: Boolean = false
    private val bannerSize: Point = Point(0, 0)
    /**
     * Filled only by load(); a missing key means the placement has no ads, and most methods use !!
     * on it after requireLoaded.
     */
    private val adsByType: MutableMap<AdPlacement, AdQueue> = HashMap()
    private val counters: SessionCounting
    private val listeners: ListenerDispatcher = ListenerDispatcher()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Delayed retries waiting to run, kept so pause() can cancel them and resume() can post them
     * again; a DelayedLoad removes itself only after it has run.
     */
    private val pendingTasks: MutableList<Runnable> = ArrayList()
    /**
     * loadAd requests made before initialize(), replayed there in first-in first-out order.
     */
    private val queuedLoads: Queue<AdvtLoadingRequest> = LinkedList()
    private var adConfig: AdConfig? = null
    /**
     * Last params given to loadAd for banners and interstitials, reused by retries and
     * reload-on-close through sourceFor.
     */
    private var bannerSource: AdvtParams? = null
    private var interstitialSource: AdvtParams? = null
    var initialized: Boolean = false
    private var resumed: Boolean = false

    init {
        this.counters = SessionCounter(context)
        this.listeners.add(AdEventTracker(analytics))
        this.listeners.add(InterstitialImpressionListener(analytics, PreferencesAdapter(counters)))
        // Resets the per-session interstitial count when the session number has changed since it
        // was last stored.
        this.applyAdSettings()
    }

    private fun bannerAt(index: Int): BannerAd<*> {
        return adsByType[AdPlacement.BANNER]?.items?.get(index) as BannerAd<*>
    }

    /**
     * Reads adConfig with !!, so it only works after initialize(); both the queue and the config
     * entry for the placement must be enabled.
     */
    private fun canShow(placement: AdPlacement): Boolean = adsByType[placement]!!.isEnabled() &&
            adConfig!!.configFor(placement).enabled

    /**
     * True when ads were registered for the placement through load(), not when one has finished
     * loading.
     */
    private fun isLoaded(placement: AdPlacement): Boolean = adsByType[placement]?.hasItems()
            ?: false

    /**
     * Example: stored sessionNumber 4 and settings.count() returning 5 sets the number to 5 and
     * the interstitial count to 0, so the cap in show() applies per session; an unchanged number
     * keeps the count.
     */
    private fun applyAdSettings() {
        val session = settings.count()
        if (counters.sessionNumber != session) {
            counters.sessionNumber = session
            counters.interstitialImpressionsCountInSession = 0
        }
    }

    /**
     * Shows the current banner of the queue and hides every other banner so only one is visible.
     */
    private fun showBanner() {
        this.bannerPending = true
        val i = adsByType[AdPlacement.BANNER]!!.index
        val size = adsByType[AdPlacement.BANNER]!!.items.size

        for (q in 0 until size) {
            if (i != q) {
                bannerAt(q).hide()
            }
        }

        (this.bannerAt(i))?.let { ad ->
            ad.refreshActivity()
            // Size is measured on the next pre-draw, because width and height are only known once
            // the view has been laid out.
            ad.view?.let { view ->
                view.viewTreeObserver.addOnPreDrawListener(
                    RunOnPreDraw(
                        this,
                        Runnable { this.measureBanner(ad, null) },
                        view
                    )
                )
            }
        }
    }

    /**
     * Loads the queue's current item when it is enabled; otherwise, if it has nothing loaded,
     * moves the queue on and calls loadAd again for the next item.
     */
    private fun tryShow(placement: AdPlacement, advtSource: LoadingSource, advtParams: AdvtParams?) {
        val item = adsByType[placement]!!.current()
        if (item.isEnabled()) {
            item.setListener(this)
            item.loadWithParams(advtParams)
        } else if (!item.isLoaded()) {
            adsByType[placement]!!.next()
            loadAd(placement, advtSource, advtParams)
        }
    }

    /**
     * Stores the banner view's laid-out size in bannerSize, with negative dimensions clamped to 0.
     */
    protected fun measureBanner(ad: BannerAd<*>, listener: BannerAd.BannerListener?) {
        ad.view?.let { view ->
            val w = max(0, view.width)
            val h = max(0, view.height)

            this.bannerSize.set(w, h)
        }
    }

    override fun onAdClicked(ad: Advertisement) {
        super.onAdClicked(ad)
        listeners.onAdClicked(ad)
    }

    override fun onAdClosed(ad: Advertisement) {
        super.onAdClosed(ad)
        // Only full-screen ads with reloadOnClose fetch a replacement; rewarded video reloads with
        // null params, since sourceFor keeps none for it.
        if (ad is FullScreenAd && ad.reloadOnClose) {
            val i = sourceFor(ad.type)
            loadAd(ad.type, DefinedSource("reload_on_close"), i)
        }
        listeners.onAdClosed(ad)
    }

    override fun onAdFailedToLoad(ad: Advertisement, error: AdvtError) {
        super.onAdFailedToLoad(ad, error)

        val i = ad.type
        // A placement that is not active is neither moved on nor retried.
        if (!ad.isLoaded() && error != AdvtError.AdvtNotActiveError) {
            // Moves on to the next ad in the queue and loads it at once, with the same display
            // source and stored params.
            adsByType[i]!!.next()
            loadAd(i, ad.getDisplaySource(), sourceFor(i))

        } else if (i != AdPlacement.REWARDED_VIDEO && !(error != null && error == AdvtError.AdvtNotActiveError)) {

            // retried 15 s later, or on the next resume
            val r = DelayedLoad(AdvtLoadingRequest(i, ad.getDisplaySource(), sourceFor(i)))
            // Kept in pendingTasks even while paused, so resume() posts it at once; while resumed
            // it also runs after 15000 ms.
            this.pendingTasks.add(r)
            if (this.resumed) {
                this.mainHandler.postDelayed(r, 15000L)
            }
        }

        // A failed banner still has its size measured from the ad's current view.
        if (i == AdPlacement.BANNER && ad is BannerAd<*>) {
            this.measureBanner(ad, null)
        }

        listeners.onAdFailedToLoad(ad, error)
    }

    override fun onAdFailedToShow(ad: Advertisement, error: AdvtError) {
        super.onAdFailedToShow(ad, error)

        listeners.onAdFailedToShow(ad, error)
    }

    override fun onAdLoaded(ad: Advertisement) {
        super.onAdLoaded(ad)

        if (ad is BannerAd<*> && this.bannerPending) {
            this.showBanner()
        }
        listeners.onAdLoaded(ad)
    }

    override fun onAdOpened(ad: Advertisement) {
        super.onAdOpened(ad)
        val type = ad.type
        // Interstitials count toward both the per-session cap and the overall total; rewarded
        // video counts only toward the total.
        if (type == AdPlacement.INTERSTITIAL) {
            counters.interstitialImpressionsCountInSession = counters.interstitialImpressionsCountInSession + 1
        }
        if (type == AdPlacement.INTERSTITIAL || type == AdPlacement.REWARDED_VIDEO) {
            counters.fullScreenAdImpressionsCount = counters.fullScreenAdImpressionsCount + 1
        }
        listeners.onAdOpened(ad)
    }

    override fun onAdRequest(ad: Advertisement) {
        super.onAdRequest(ad)

        listeners.onAdRequest(ad)
    }

    private fun requireLoaded(placement: AdPlacement) {
        if (!isLoaded(placement)) {
            // error() throws IllegalStateException, so callers fail at once for a placement that
            // has no registered ads.
            error("Have no $placement")
        }
    }

    private fun sourceFor(placement: AdPlacement): AdvtParams? {
        return when (placement) {
            AdPlacement.BANNER -> bannerSource
            AdPlacement.INTERSTITIAL -> interstitialSource
            else -> null
        }
    }

    fun addListener(listener: AdvtListener) {
        this.listeners.add(listener)
    }

    fun pause() {
        if (!this.resumed) {
            return
        }
        this.resumed = false

        // Only the posted callbacks are cancelled; the tasks stay in the list for resume().
        for (runnable in this.pendingTasks) {
            this.mainHandler.removeCallbacks(runnable)
        }

        for ((_, query) in this.adsByType) {
            query.validateAll()
        }
    }

    /**
     * Registers ads by their type, creating a queue on first use, and makes this manager each ad's
     * listener; an empty call throws IllegalArgumentException.
     */
    fun load(vararg ads: Advertisement) {
        val q = if (ads.size == 0) throw IllegalArgumentException("Advt array can not be empty") else ads.size

        for (i in 0 until q) {
            val item = ads[i]
            item.setListener(this)

            val type = item.type
            val x: AdQueue
            if (!this.adsByType.containsKey(type)) {
                x = AdQueue()
                this.adsByType[type] = x
            } else {
                x = this.adsByType[type]!!
            }

            x.add(item)
        }

    }

    fun removeListener(listener: AdvtListener) {
        this.listeners.remove(listener)
    }

    fun release() {
        for ((_, value) in this.adsByType) {
            value.refreshAll()
        }
    }

    fun initialize(config: AdConfig) {
        // Runs once; later calls, even with a different config, are ignored.
        if (this.initialized) {
            return
        }

        this.adConfig = config
        for (type in AdPlacement.values()) {
            val queue = adsByType[type]
            if (queue != null) {
                for (item in queue.items) {
                    item.initWithConfig(config.configFor(type))
                }
            }
        }

        // Set before draining, so the replayed loadAd calls proceed instead of being queued again
        // into the queue being polled.
        this.initialized = true
        while (!this.queuedLoads.isEmpty()) {
            val r = this.queuedLoads.poll()
            this.loadAd(r.advtType, r.loadingSource, r.advtParams)
        }

    }

    fun resume(parent: Activity) {
        if (this.resumed) {
            return
        }
        this.resumed = true

        for ((_, query) in this.adsByType) {
            query.bindActivity(parent)
        }

        for (runnable in this.pendingTasks) {
            // Pending retries are posted without the 15 s delay.
            this.mainHandler.post(runnable)
        }
    }

    fun isReady(placement: AdPlacement): Boolean {
        // Throws for an unregistered placement instead of returning false.
        this.requireLoaded(placement)
        return adsByType[placement]!!.current().isReady()
    }

    fun setMuted(enabled: Boolean) {
        for ((_, value) in this.adsByType) {
            value.setEnabled(enabled)
        }
    }

    fun isBannerShowing(): Boolean {
        val placement = AdPlacement.BANNER
        return isLoaded(placement) && (if (adsByType[placement]!!.current() as BannerAd<*> == null) false else (adsByType[placement]!!.current() as? BannerAd<*>)?.isReady()
                ?: false)
    }

    /**
     * Checks run in this order: registration, session reset, onAdStart sent, initialized, enabled,
     * then interstitial cap. Each failure is reported through super and the dispatcher, then
     * returns.
     */
    fun show(placement: AdPlacement, parent: Activity, advtSource: String) {
        val loadingSource = DefinedSource(advtSource)
        this.requireLoaded(placement)
        this.applyAdSettings()
        listeners.onAdStart(adsByType[placement]!!.current())
        var err: AdvtError? = null

        if (!initialized) {
            err = AdvtError.SdkNotInitError
            val ad = adsByType[placement]!!.current()
            super.onAdFailedToShow(ad, err)
            listeners.onAdFailedToShow(ad, err)
            return
        }

        if (!this.canShow(placement)) {
            err = AdvtError.AdvtNotActiveError
            val ad = adsByType[placement]!!.current()
            super.onAdFailedToShow(ad, err)
            listeners.onAdFailedToShow(ad, err)
            return
        }

        adsByType[placement]!!.current().setLoadingSource(loadingSource)

        when (placement) {
            AdPlacement.INTERSTITIAL -> {
                val ad = adsByType[AdPlacement.INTERSTITIAL]!!.current()
                // Example: cap 3 and 3 impressions this session gives ImpressionLimitError; the
                // count only rises in onAdOpened.
                if (counters.interstitialImpressionsCountInSession >= adConfig!!.interstitialCap()) {
                    err = AdvtError.ImpressionLimitError
                    super.onAdFailedToShow(ad, err)
                    listeners.onAdFailedToShow(ad, err)
                    return
                }
                ad.bindActivity(parent)
            }
            AdPlacement.REWARDED_VIDEO -> {
                adsByType[AdPlacement.REWARDED_VIDEO]!!.current().bindActivity(parent)
            }
            AdPlacement.BANNER -> this.showBanner()
        }

    }

    /**
     * Unlike isReady, returns false rather than throwing when the SDK is not initialized or the
     * placement is unregistered or disabled.
     */
    fun isRewardedReady(): Boolean {
        if (!this.initialized) {
            return false
        }

        val placement = AdPlacement.REWARDED_VIDEO
        if (!isLoaded(placement) || !canShow(placement)) {
            return false
        }

        val ad: FullScreenAd? = adsByType[placement]!!.current() as FullScreenAd?
        return ad != null && ad.isAdReady
    }

    fun loadAd(placement: AdPlacement, advtSource: LoadingSource, advtParams: AdvtParams?) {
        // Throws for an unregistered placement, even before initialize().
        requireLoaded(placement)

        if (!initialized) {
            this.queuedLoads.add(AdvtLoadingRequest(placement, advtSource, advtParams))
            return
        }

        if (!canShow(placement)) {
            // Goes through this class's own failure handler, where AdvtNotActiveError is neither
            // moved on nor retried.
            this.onAdFailedToLoad(adsByType[placement]!!.current(), AdvtError.AdvtNotActiveError)
            return
        }

        // Records the source so a failure can retry with it through getDisplaySource.
        adsByType[placement]!!.current().setDisplaySource(advtSource)

        when (placement) {
            AdPlacement.INTERSTITIAL -> {
                this.interstitialSource = advtParams
                this.tryShow(placement, advtSource, advtParams)
            }
            // Rewarded video skips tryShow, so there is no queue rotation here and no stored
            // params.
            AdPlacement.REWARDED_VIDEO -> adsByType[placement]!!.current().load()
            AdPlacement.BANNER -> {
                this.bannerSource = advtParams
                this.tryShow(placement, advtSource, advtParams)
            }
        }

    }

    /**
     * Retry task: runs loadAd with the saved request, then removes itself from pendingTasks.
     */
    private inner class DelayedLoad(private val request: AdvtLoadingRequest) : Runnable {
        override fun run() {
            this@AdManager.loadAd(request.advtType, request.loadingSource, request.advtParams)
            this@AdManager.pendingTasks.remove(this)
        }
    }


}
