/*
 * Base presenter that lets subclasses suspend until the shared config Deferred completes and then
 * sends a ConfigInitializedEvent; back presses are ignored by default.
 */
package mvp

import app.analytics.usecase.SendAnalyticsUseCase
import app.core.ConfigState
import configevents.ConfigInitializedEvent
import kotlinx.coroutines.Deferred
import app.mvp2.BasePresenter2
import app.mvp2.View2

abstract class ConfigAwarePresenter<ViewT : View2>(
    private val configInitializedDeferred: Deferred<ConfigState>,
    private val sendAnalytics: SendAnalyticsUseCase
) : BasePresenter2<ViewT>(), ViewContract<ViewT> {

    override fun onBackPressed() {}

    /**
     * Each call sends the event again, even when the Deferred is already complete. If the Deferred
     * failed, await rethrows and no event is sent.
     */
    protected suspend fun awaitConfigInitialized() {
        configInitializedDeferred.await()
        sendAnalytics.execute(ConfigInitializedEvent())
    }

}
