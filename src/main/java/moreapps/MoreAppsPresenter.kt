/*
 * Drives a paged screen of promoted apps: it binds a MoreAppsView, passes each app's soundName to
 * the TrackingListener, sends analytics events and forwards opens to the router. Apps come from
 * repository, and selectedIndex links icon clicks, impressions and opens.
 */
package moreapps

import analytics6.EventSink
import app.moreapps2.CardsDisplayer
import app.tracking2.TrackingListener
import com.dradario.moreapps.model.entity.AppModel
import moreapps.mvp.MoreAppsPresenter as MoreAppsMvpPresenter
import moreapps.mvp.MoreAppsRouter
import moreapps.mvp.MoreAppsView
import app.moreapps.MoreAppsPresenter as MoreAppsNavigator

class MoreAppsPresenter(
    private val navigator: MoreAppsRouter,
    private val soundPlayer: TrackingListener,
    private var analytics: EventSink?,
) : MoreAppsMvpPresenter {

    /**
     * The constructor casts navigator to the app-level MoreAppsPresenter, so passing any other
     * MoreAppsRouter throws ClassCastException at construction.
     */
    private val repository = (navigator as MoreAppsNavigator).getRouter()

    companion object {
        private const val EVENT_PARAM_APP_NAME = "appname"
        private const val EVENT_MORE_APPS_CLICK = "more_apps_click"
        private const val EVENT_MORE_APPS_IMPRESSION = "more_apps_impression"
    }

    private var view: MoreAppsView? = null
    /**
     * Kept across detach and restored by attachView, which resets it to 0 when out of range.
     */
    private var selectedIndex = 0

    private fun trackEvent(eventName: String, key: String, value: String) {
        // Every event adds "version" set to "new" beside the given parameter; with analytics null
        // nothing is sent.
        analytics?.track(eventName, mapOf(key to value, "version" to "new"))
    }

    private fun trackImpression() {
        repository.getApp(selectedIndex)?.also {
            trackEvent(EVENT_MORE_APPS_IMPRESSION, EVENT_PARAM_APP_NAME, it.name)
        }
    }

    override fun attachView(view: MoreAppsView) {
        this.view = view

        soundPlayer.init()
        repository.apps.forEach { soundPlayer.trackError(it.soundName) }

        // Sound names are handed over for the list as it was before refresh, while the view shows
        // the list after it.
        repository.refresh()

        val view = view as CardsDisplayer
        view.hideBanner()

        with(repository.apps) {
            if (isNotEmpty()) {
                view.showApps(this)
                // With 3 apps a saved index of 5 becomes 0, while 2 is kept.
                selectedIndex =
                    if (selectedIndex in 0..lastIndex) selectedIndex
                    else 0
                view.scrollToPage(selectedIndex)
                view.scrollToItem(selectedIndex)
            }
        }

        view.setTitle(repository.getTitle())
    }

    override fun isReady(): Boolean {
        analytics?.trackWithoutParams("exit_moreapps")
        view?.hideLoading()
        return true
    }

    override fun openApp(itemPosition: Int) {
        // Clicks on any card other than the selected one do nothing.
        if (itemPosition != selectedIndex) return
        val app = repository.getApp(itemPosition) ?: return
        // A non-empty productId is only shown as a message; only apps without one are opened or
        // tracked.
        if (app.productId.isNotEmpty()) {
            view?.showMessage(app.productId)
        } else {
            if (app.isInstalled) {
                navigator.openUrl(app.packageName)
            } else {
                val appName = app.name
                val appPackageName = app.packageName
                var appUrl = app.linkToApp
                trackEvent(EVENT_MORE_APPS_CLICK, EVENT_PARAM_APP_NAME, appName)
                if (appUrl.isEmpty()) {
                    appUrl = "market://details?id=$appPackageName"
                }
                navigator.trackClick(appUrl, appPackageName, itemPosition)
            }
        }
    }

    override fun setView(view: MoreAppsView) {
        analytics?.trackWithoutParams("enter_moreapps")
        trackImpression()
        (view as CardsDisplayer).hideBanner()
    }

    override fun detachView() {
        repository.apps.forEach { soundPlayer.trackEvent(it.soundName) }
        soundPlayer.dispose()
        view = null
    }

    /**
     * Stops the current sound and makes position the selection even when no app exists there.
     */
    override fun onIconClicked(position: Int) {
        soundPlayer.stop()
        repository.getApp(position)?.also { soundPlayer.trackView(it.soundName) }
        selectedIndex = position
        trackImpression()
        view?.scrollToItem(position)
    }

    override fun openLink(url: String) {
        navigator.openStore(url)
    }
}
