/*
 * Base for banner ads whose view comes lazily from obtainView, created at most once. A loaded
 * flag, set true by notifyLoaded and false by failWithError, is what isReady reports. Binding or
 * loading adds a DeferredLayoutListener to the view's tree observer. hide() and updateSize keep a
 * cached width and height in step with the view.
 */
package ads.mediation

import android.app.Activity
import android.view.View
import ads.mediation.Advertisement.LoadingSource

abstract class BannerAd<out T : View>(activity: Activity) : Advertisement(activity,
    AdPlacement.BANNER
) {
    private val viewLazy: Lazy<T?> = lazy {obtainView()}
    private var loaded: Boolean = false
    val sizeUpdater: Runnable = SizeUpdater()
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    val view: T? get() = viewLazy.value

    override fun bindActivity(parent: Activity) {
        view?.let { v ->
            v.visibility = View.VISIBLE
            v.invalidate()
            // Adds a new pre-draw listener on every bind; nothing here removes it.
            view?.viewTreeObserver?.addOnPreDrawListener(DeferredLayoutListener(view!!, this))
        }
    }

    fun hide() {
        view?.let { view ->
            view.visibility = View.GONE

            // A hidden banner reports no size, so the cached values reset to 0.
            if (viewWidth != 0 || viewHeight != 0) {
                viewWidth = 0
                viewHeight = 0
            }
        }
    }

    final override fun isReady(): Boolean = loaded

    final override fun failWithError(error: AdvtError) {
        super.failWithError(error)
        loaded = false
    }

    final override fun notifyLoaded() {
        super.notifyLoaded()
        loaded = true
        view?.viewTreeObserver?.addOnPreDrawListener(DeferredLayoutListener(view!!, this))
    }

    /**
     * Creates the banner view; called lazily on first access to [view]
     *
     * @return a View to be displayed in the banner container
     */
    protected abstract fun obtainView(): T?

    override fun setDisplaySource(s: LoadingSource) {
        super.setDisplaySource(s)

        // A banner's display source doubles as its loading source.
        setLoadingSource(s)
    }

    override fun getDisplaySource(): LoadingSource {
        return super.getDisplaySource()
    }

    private fun updateSize() {
        view?.let { view ->
            val w = view.width.let { if( it <= 0) 0 else it }
            val h = view.height.let { if( it <= 0) 0 else it }

            if (w != viewWidth || h != viewHeight) {
                viewWidth = w
                viewHeight = h
            }
        }
    }

    interface BannerListener

    /**
     * Lets a posted runnable refresh the cached size from the view.
     */
    private inner class SizeUpdater : Runnable {
        override fun run() {
            updateSize()
        }
    }
}
