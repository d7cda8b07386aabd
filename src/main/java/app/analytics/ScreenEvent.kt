package app.analytics

import analytics.api.TrackableEvent

/**
 * The unsubscribe offer was shown (app.presenter.BasePresenter sends it when its view attaches).
 */
class ScreenEvent : TrackableEvent {

    override fun getEventName(): String = "unsubscribe_offer_shown"

    override fun getParameters(): Map<String, String> = emptyMap()
}
