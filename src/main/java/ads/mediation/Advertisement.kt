package ads.mediation

import android.app.Activity
import app.ads.config.PlacementConfig
import java.lang.ref.WeakReference

/**
 * Base class for all advertisements types.
 *
 */
abstract class Advertisement(activity: Activity?, val type: AdPlacement) {

    /**
     * A weak reference keeps the ad from holding the activity alive. getActivity returns null once
     * the activity is collected.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(activity)
    private var listener: AdvtListener? = null
    /**
     * Starts true and no member here changes it, so load never fails as inactive unless a subclass
     * reads it differently.
     */
    private var enabled = true
    private var loaded = false
    /**
     * getAdUnitId throws UninitializedPropertyAccessException until initWithConfig has run.
     */
    private lateinit var id: String
    /**
     * displaySource is where the ad was actually loaded from. loadingSource is the source used for
     * the current request. Both start as UndefinedSource.
     */
    private var displaySource: LoadingSource = LoadingSource.UndefinedSource
    private var loadingSource: LoadingSource = LoadingSource.UndefinedSource

    /**
     * Gets network of placement.
     *
     * @return network name.
     */
    abstract fun getNetworkName(): String

    /**
     * Checks if advertisement is ready to show.
     *
     * @return - **true** if ad is ready, **false** otherwise.
     */
    abstract fun isReady(): Boolean

    /**
     * @return is advertisement enabled.
     */
    fun isEnabled() = enabled

    /**
     * @return is advertisement loaded.
     */
    fun isLoaded() = loaded

    /**
     * @return advertisement listener.
     */
    private fun getListener() = listener

    /**
     * Sets listener for advertisement.
     *
     * @param listener - advertisement listener.
     */
    fun setListener(listener: AdvtListener?) {
        this.listener = listener
    }

    /**
     * Initializes advertisement with the given config and requests it.
     */
    fun initWithConfig(advtConfig: PlacementConfig) {
        // The id must be stored before requestAd, since subclasses may read getAdUnitId while
        // requesting.
        this.id = advtConfig.id
        requestAd(id)
    }

    /**
     * Resets advertisement state. Does nothing by default.
     */
    open fun reset() {

    }

    /**
     * Requests advertisement.
     *
     * @param adUnitId - id of advertisement unit.
     */
    protected abstract fun requestAd(adUnitId: String)

    /**
     * Binds [activity] to advertisement.
     *
     * @param activity - activity to bind.
     */
    abstract fun bindActivity(activity: Activity)

    /**
     * Re-binds activity related to advertisement.
     */
    @Deprecated("")
    fun refreshActivity() {
        // Does nothing once the activity has been collected.
        getActivity()?.let { bindActivity(it) }
    }

    /**
     * Shows advertisement if is ready.
     */
    protected abstract fun showAd(params: AdvtParams?)

    /**
     * Shows advertisement if is ready.
     */
    fun load() {
        // Despite its name, this shows the ad. onAdRequest fires before showAd, so listeners see
        // the request first.
        if (isEnabled()) {
            getListener()?.onAdRequest(this)
            showAd(null)
        } else {
            failWithError(AdvtError.AdvtNotActiveError)
        }
    }

    /**
     * Same as load, but passes params through. load is this call with null.
     */
    fun loadWithParams(params: AdvtParams?) {
        if (isEnabled()) {
            getListener()?.onAdRequest(this)
            showAd(params)
        } else {
            failWithError(AdvtError.AdvtNotActiveError)
        }
    }

    /**
     * Calls when advertisement is clicked.
     */
    protected fun notifyClicked() {
        getListener()?.onAdClicked(this)
    }

    /**
     * Calls when advertisement is closed.
     */
    protected fun notifyClosed() {
        getListener()?.onAdClosed(this)
    }

    /**
     * Calls when advertisement is failed to load.
     */
    protected open fun failWithError(error: AdvtError) {
        // Open so subclasses can add handling on load failure. With no listener set, every
        // notification is dropped.
        getListener()?.onAdFailedToLoad(this, error)
    }

    protected fun failToShow(error: AdvtError) {
        getListener()?.onAdFailedToShow(this, error)
    }


    /**
     * Calls when advertisement is loaded.
     */
    protected open fun notifyLoaded() {
        getListener()?.onAdLoaded(this)
    }

    /**
     * Calls when advertisement is opened.
     */
    protected fun notifyOpened() {
        getListener()?.onAdOpened(this)
    }

    /**
     * @return activity which is binded to advertisement.
     */
    fun getActivity(): Activity? = activityRef.get()

    /**
     * Sets Activity to advertisement.
     *
     * @param activity - activity to bind.
     */
    fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }

    /**
     * Sets advertisement is loaded or not.
     *
     * @param loaded indicator of advertisement loading.
     */
    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    /**
     * Returns the ad unit id to which this Advertisement is currently tied to.
     *
     * @return ad unit id
     */
    fun getAdUnitId() = this.id

    /**
     * Returns the source from which ad was loaded.
     */
    fun getLoadingSource() = loadingSource

    /**
     * Sets the source from which is currently used for loading request.
     */
    fun setLoadingSource(loadingSource: LoadingSource) {
        this.loadingSource = loadingSource
    }

    /**
     * Sets the source from which ad was really loaded.
     */
    open fun setDisplaySource(displaySource: LoadingSource) {
        this.displaySource = displaySource
    }

    /**
     * Returns the source from which ad was loaded from.
     */
    open fun getDisplaySource(): LoadingSource = displaySource

    /**
     * The indication of whether the advertisement was loaded from some source.
     */
    sealed class LoadingSource {
        /**
         * Default undefined value.
         */
        object UndefinedSource : LoadingSource()

        /**
         * Defined value.
         */
        data class Defined(
            val value: String
        ) : LoadingSource()

        /**
         * Return its value for analytical purpose or "undefined".
         */
        fun valueOrUndefined() = when (this) {
            is UndefinedSource -> "undefined"
            is Defined -> this.value
        }
    }

    /**
     * Has no members. load passes null in its place.
     */
    class AdvtParams
}
