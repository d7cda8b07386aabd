/*
 * Loads instruments through the use case's executeOrDefault and maps them to onboarding list
 * items. Only a successful result is pushed to the onboarding view, and only if a view is
 * attached.
 */
package presentation.onboarding

import app.flow.pipeline.map
import app.flow.pipeline.peekSuccess
import kotlinx.coroutines.CoroutineScope

internal class LoadOnBoardingItemsLambda(
    private val presenter: CommonFragmentF
) {
    internal suspend operator fun invoke(scope: CoroutineScope) {
        val result = presenter.getInstrumentsUseCase().executeOrDefault()
        val mapped = result.map(presenter.getInstrumentsMapper()::mapInstrumentsToListItems)
        mapped.peekSuccess { items: List<OnBoardingInstrumentListItem> ->
            presenter.getOnBoardingView()?.setInstruments(items)
        }
    }
}
