/*
 * Once a view attaches and config is ready, this presenter marks rewarded video visible, records
 * that restore ran and returns a result. On detach it publishes RESTORED to a shared state flow,
 * but only if that sequence got past the flag.
 */
package mvp

import app.analytics.usecase.SendAnalyticsUseCase
import app.core.ConfigState
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.navigation.ReturnResultAction
import app.navigation.ReturnResultUseCase
import app.state.FlagState

class RestorePresenter(
    configInitializedDeferred: Deferred<ConfigState>,
    sendAnalytics: SendAnalyticsUseCase,
    private val screenPusher: ReturnResultAction,
    private val rewardedVideoStateHolder: FlagState,
    private val restoreStateMutableFlow: MutableStateFlow<RestoreState>
) : ConfigAwarePresenter<ScreenContract>(configInitializedDeferred, sendAnalytics) {

    private var restored: Boolean = false

    override fun attachView(view: ScreenContract) {
        super.attachView(view)
        launch {
            awaitConfigInitialized()
            rewardedVideoStateHolder.setVisible(true)
            // Set before the result is returned, so any later detach publishes RESTORED. A detach
            // before config is ready leaves this false, and nothing is emitted.
            restored = true

            screenPusher.execute(ReturnResultUseCase.Input())
        }
    }

    override fun detachView() {
        // Because the flag is never reset, every detach after a completed restore writes RESTORED
        // again; the state flow ignores a repeated equal value.
        if (restored) {
            // Emitted outside the presenter's own scope
            androidx.media.a_2.e().launch { restoreStateMutableFlow.value = RestoreState.RESTORED }
        }
        super.detachView()
    }
}
