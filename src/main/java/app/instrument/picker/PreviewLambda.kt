/*
 * Binds subscription screen data to the presenter; each suspending invoke passes that data, tagged
 * with the subscription analytics event, to the presenter's selection-result handling.
 */
package app.instrument.picker

import analytics.events4.AnalyticsEvent
import app.screen.data.SubscriptionScreenData
import kotlinx.coroutines.CoroutineScope

internal class PreviewLambda(
    private val presenter: InstrumentPickerPresenter,
    private val instrument: SubscriptionScreenData
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.handleSelectionResult(AnalyticsEvent.Subscription, instrument)
    }
}
