/*
 * Drives the daily-mission gift button from the states produced by DailyMissionUseCase and opens
 * the daily-mission screen when the button is clicked. observeButtonState fetches the state and
 * passes it to changeDailyMissionButtonState, which maps each state to view calls inside a
 * coroutine. After attach, the button is hidden until a state arrives. The click handler builds
 * screen data from the callbacks' missionRepository and sends it through the router.
 */
package dailymission

import analytics.events4.AnalyticsEvent
import dailymission2.DailyMissionState
import kotlinx.coroutines.launch
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.presenter2.PresenterDelegate
import app.flow.pipeline.peekSuccess
import app.navigation2.Screen
import app.screen.data.DailyMissionScreenData
import app.dailymission.TutorialScreenType
import app.dailyrewards.DailyMissionUseCase
import app.mvp3.BaseView

class DailyMissionPresenter(
    private val useCase: DailyMissionUseCase,
    private val router: OpenScreenRequestAction
) : PresenterDelegate<DailyMissionButtonView, DailyMissionPresenter.DailyMissionView>(DailyMissionButtonView::class, DailyMissionView::class),
    AdListener {

    interface DailyMissionView : PresenterDelegate.PresenterCallbacks {
        val missionRepository: TutorialScreenType
    }

    suspend fun observeButtonState() {
        // The use-case result reaches changeDailyMissionButtonState through peekSuccess.
        useCase.executeOrDefault().peekSuccess(::changeDailyMissionButtonState)
    }

    private fun changeDailyMissionButtonState(state: DailyMissionState) {
        // View calls run inside launch, and getView()? skips them when no view is attached.
        launch {
            when (state) {
                DailyMissionState.Idle -> getView()?.hideDailyMissionsItem()

                is DailyMissionState.Default -> {
                    getView()?.showStaticGiftButton()
                    getView()?.hideGiftAttention()

                    when {
                        // Example: newTasksCount 3 shows a label with 3, while 0 or a negative
                        // count hides the label.
                        state.newTasksCount > 0 -> getView()?.showNewLabel(state.newTasksCount)
                        else -> getView()?.hideNewGiftLabel()
                    }
                }

                // Empty hides the count label and animates the button to draw attention to it.
                DailyMissionState.Empty -> {
                    getView()?.hideNewGiftLabel()
                    getView()?.animateGiftButton()
                    getView()?.showGiftAttention()
                }
            }
        }
    }

    override fun onDailyMissionsButtonClick() {
        // The mission type comes from the callbacks interface, so the callbacks must be set before
        // a click.
        val screenData = DailyMissionScreenData(callbacks.missionRepository)
        val screen = Screen(AnalyticsEvent.DailyMission, screenData)

        router.execute(OpenScreenRequest.ScreenRequestInput(screen))
    }

    override fun attachView(view: BaseView) {
        super.attachView(view)

        // Puts the button in its idle (hidden) state right after attach, until observeButtonState delivers a real
        // state.
        launch { getView()?.hideDailyMissionsItem() }
    }
}
