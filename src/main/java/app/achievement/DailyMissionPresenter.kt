package app.achievement

import analytics.events3.ScreenName
import app.analytics.usecase.SendAnalyticsUseCase
import sharing.SharingInitiatedEvent
import app.util.replaceAll
import app.dailymission.DailyMissionShowEvent
import app.dailymission.DailyMissionTaskEvent
import app.dailyrewards.ClaimTaskAward
import app.dailyrewards.TasksProgressUpdater
import app.dailyrewards.ProgressTasksUseCase
import app.dailyrewards.UpdateTasksStateUseCase
import app.flow.pipeline.flatMap
import app.flow.pipeline.getOrNull
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.map
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccessSuspending
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.toNonEmptyEither
import app.game.screens.PopupType
import app.gameflow.StartGameInteractor
import app.gameflow2.BackPressedResult
import app.gameflow2.CloseResult
import progressid.ProgressId
import app.navigation.ReturnResultUseCase
import app.navigation.OpenScreenRequest
import app.navigation.ReturnResultAction
import app.navigation2.Screen2
import nonempty.NonEmptyList
import analytics.events4.AnalyticsEvent
import app.providers.HasPremium
import unlock.ResultBase
import app.reward.model.InstrumentAward
import app.reward.model.CoinReward
import app.reward.model.EmptyAward
import app.reward.model.StarsAward
import app.reward.model.Reward
import app.reward.model.SongAward
import app.rewardedvideo2.RewardedVideoDependencies
import app.scene.ActorUtils
import app.screen.data.AwardScreenData
import app.screen.data.DailyMissionScreenData
import app.screen.data.MysteryBoxScreenData
import app.dailyrewards.TaskUpdatedAwardHandler
import app.sharing.ShareTextUseCase
import app.song.GameAction
import app.lorveza.GetNextPlayableSong
import app.eventstream.SyncEvent
import app.ui.rewardedvideo.BaseRewardedPresenter
import dailymission2.DailyMissionData
import com.dradario.domain.exception.TasksFailure
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import task.progress.Task2 as Task

/**
 * Presenter for the daily mission screen. It keeps a local copy of the task list built from the
 * tasks source and reloads that list whenever a sync event arrives. Taps on items lead to claims,
 * award screens or skip/next actions. Skip and next actions are applied at once for premium users
 * and go through the rewarded-video flow for everyone else.
 */
@Suppress("LongParameterList", "TooManyFunctions")
internal class DailyMissionPresenter(
    private val profile: DailyMissionScreenData,
    private val taskSource: TasksProgressUpdater,
    private val configProvider: ShareTextUseCase,
    internal val navigator: ProgressTasksUseCase,
    internal val rewardsRouter: ClaimTaskAward,
    private val userDataSource: GetNextPlayableSong,
    internal val taskListItemsStore: StartGameInteractor,
    private val useCaseExecutor: OpenScreenRequest,
    private val eventDispatcher: ReturnResultAction,
    private val tasks: ReceiveChannel<SyncEvent>,
    private val taskActionUseCase: UpdateTasksStateUseCase,
    private val taskAvailability: ActorUtils,
    private val analyticsTracker: SendAnalyticsUseCase,
    private val settingsStore: HasPremium,
    private val failureFactory: TaskUpdatedAwardHandler,
    dependencies: RewardedVideoDependencies
) : BaseRewardedPresenter<TasksView, GameAction.TaskAction>(
    dependencies = dependencies,
    rewardedVideoSource = PopupType.DAILY_MISSION,
    autoClose = true,
    rewardedDelegateCallbacksClass = DailyMissionPresenter::class
), TasksPresenter {

    /**
     * Last task list that was built successfully. It is replaced as a whole by loadTaskListItems
     * and patched in place by replaceTaskItem, and it is what the view is shown.
     */
    private val items = mutableListOf<Achievement>()

    init {
        // Sent once, at construction and before any view is attached, so a re-attached view does
        // not repeat the show event.
        analyticsTracker.execute(DailyMissionShowEvent(profile.screenSource))
    }

    /**
     * displayReward and hideReward both set the enabled flag of the item whose id matches the
     * action's taskId.
     */
    override fun displayReward(task: GameAction.TaskAction) = replaceTaskItem(task, true)

    override fun hideReward(task: GameAction.TaskAction) = replaceTaskItem(task, false)

    override fun showItem(result: ResultBase, requestCode: Int) {
        // A BackPressedResult coming back to this screen starts loadUserProfile in a coroutine,
        // and every other result goes to the base class.
        when (result) {
            is BackPressedResult -> launch { loadUserProfile() }
            else -> super.showItem(result, requestCode)
        }
    }

    override fun onTaskCompleted(item: Achievement) {
        view?.hideLoading()
        // Skipping goes through handleTaskAction, so the task becomes ABORTED either directly or
        // after the rewarded video.
        handleTaskAction(GameAction.TaskAction.SkipTask(item.achievementId))
    }

    override fun onTaskClick(item: Achievement) {
        view?.hideLoading()
        // Each item kind has its own path: progress items claim by type, counted items log
        // analytics and then load awards, and timed items request NextTask, which archives the
        // task.
        when (item) {
            is ProgressAchievement -> {
                // The type is read before launch so the coroutine uses the value from the moment
                // of the click.
                val type = item.type
                launch { claimByTypeAction(type) }
            }
            is CountedAchievement -> {
                val trackingEvent = DailyMissionTaskEvent(
                    profile.screenSource,
                    item.award,
                    item.achievementId,
                    item.type,
                    item.count
                )
                analyticsTracker.execute(trackingEvent)
                launch { loadAwardsAction(item) }
            }
            is TimedAwardItem -> {
                handleTaskAction(GameAction.TaskAction.NextTask(item.achievementId))
            }
        }
    }

    override fun onRewardedResult() {
        sendUserEvent()
    }

    override fun onBackPressed() {
        sendUserEvent()
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Both steps share one coroutine. The first load runs, then refreshAllTasks suspends until
        // the sync channel ends, so code added after it here would wait that long.
        launch {
            loadTaskListItems()
            refreshAllTasks()
        }
    }

    /**
     * Checked again on every call, so a change in premium status shows up on the next action or
     * list build.
     */
    private fun isPremiumUser() = settingsStore.execute(Unit).isSuccessTrue()

    internal fun sendUserEvent() {
        // A rewarded result and a back press both close the screen the same way, by returning a
        // CloseResult.
        eventDispatcher.execute(ReturnResultUseCase.Input(CloseResult()))
    }

    private fun replaceTaskItem(task: GameAction.TaskAction, enabled: Boolean) {
        // Only the first item with a matching id is used. With no match, or when that item is not
        // a ConditionalAchievement, both the list and the view stay unchanged. For example, ids
        // [7, 9] and taskId 9 replace index 1 with a copy carrying the new flag, and the whole
        // list is shown again.
        val itemIndex = items.indexOfFirst { it.achievementId == task.taskId }
        if (itemIndex >= 0) {
            val item = items[itemIndex]
            if (item is ConditionalAchievement) {
                items[itemIndex] = item.withEnabled(enabled)
                view?.showTasks(items)
            }
        }
    }

    private suspend fun loadTaskListItems(): Either<Failure, Unit> {
        // The profile data is loaded and then turned into items. On failure, items keeps its
        // earlier content and the view is not updated.
        val taskListItems = taskSource.run(Unit).flatMap(::obtainTaskListItems)
        taskListItems.peekSuccess {
            items.replaceAll(it)
            view?.showTasks(it)
        }
        // The items are mapped to Unit so callers learn only whether the load succeeded.
        return taskListItems.map { }
    }

    internal suspend fun resetTaskBadge() {
        // invitesRefreshAction runs only when the TASK sharing request succeeds.
        configProvider.execute(SharingInitiatedEvent.SharingEventType.TASK).peekSuccessSuspending {
            invitesRefreshAction()
        }
    }

    internal suspend fun refreshAllTasks() {
        // Reload the list every time the task set changes
        tasks.consumeEach {
            loadTaskListItems()
        }
    }

    internal suspend fun loadUserProfile() {
        // A success is passed to DailyMissionLauncher and a failure to FailureHandler, both given
        // this presenter.
        userDataSource.run(Unit)
            .map(DailyMissionLauncher(this))
            .peekFailure(FailureHandler(this))
    }

    override suspend fun onRewardEarned(action: GameAction.TaskAction) {
        // SkipTask maps to ABORTED and NextTask to ARCHIVED. The request carries only the one task
        // id.
        val changeState = when (action) {
            is GameAction.TaskAction.SkipTask -> Task.TaskState.ABORTED
            is GameAction.TaskAction.NextTask -> Task.TaskState.ARCHIVED
        }
        val task = UpdateTasksStateUseCase.TasksStateRequest(setOf(action.taskId), changeState)
        val result = taskActionUseCase.run(task)

        // The list is reloaded only when the state update succeeds, which keeps items in step with
        // the stored states.
        result.peekSuccessSuspending {
            loadTaskListItems()
        }
    }

    private fun handleTaskAction(task: GameAction.TaskAction) {
        // Premium users get the state change at once. Otherwise the action is handed to the
        // rewarded-video delegate, and the change depends on that flow.
        if (isPremiumUser()) {
            launch { onRewardEarned(task) }
        } else {
            rewardedVideoDelegate.setContentReward(task, null)
        }
    }

    @Suppress("LongMethod", "NestedBlockDepth")
    private fun obtainTaskListItems(data: DailyMissionData): Either<Failure, NonEmptyList<Achievement>> {
        // The reset date must be non-null. Otherwise the `!!` throws instead of returning a Left,
        // and the same holds for imageUri on every item that is kept.
        val time = data.dailyMissionResetDate!!.time

        return data.tasks.mapNotNull { task ->
            // Items are chosen by the position of the task state in its enum
            val item: Achievement? = when (task.state.ordinal) {
                0, 3, 6 -> null
                // Progress items start disabled. hidden comes from taskAvailability, and
                // repeatable is the inverse of premium status.
                1, 2 ->
                    ProgressAchievement(
                        achievementId = task.id,
                        imageUri = task.imageUri!!,
                        description = task.description,
                        type = task.type,
                        award = task.award,
                        enabled = false,
                        progressCondition = task.progressCondition,
                        hidden = taskAvailability.execute(task).isSuccessTrue(),
                        repeatable = !isPremiumUser()
                    )
                4 ->
                    CountedAchievement(
                        achievementId = task.id,
                        imageUri = task.imageUri!!,
                        description = task.description,
                        type = task.type,
                        award = task.award,
                        count = task.progressCondition.currentProgress
                    )
                // A timed item expires at the mission reset time and is marked claimed only for
                // non-premium users.
                5 ->
                    TimedAwardItem(
                        id = task.id,
                        imageUri = task.imageUri!!,
                        description = task.description,
                        type = task.type,
                        isCompleted = false,
                        award = task.award,
                        expiresAt = time,
                        claimed = !isPremiumUser()
                    )
                else -> throw NoWhenBranchMatchedException()
            }
            // The Left built for a dropped state is thrown away by getOrNull, so unsupported
            // states disappear from the list without failing it.
            val result: Either<Failure, Achievement> = if (item != null) {
                Either.Right(item)
            } else {
                Either.Left(TasksFailure.IllegalTaskListItemsFailure(task.state))
            }
            result.getOrNull()
        }.toNonEmptyEither {
            TaskListFailureProvider()
        }
    }

    @Suppress("NestedBlockDepth")
    internal suspend fun performTaskAction(taskId: Int, award: Reward): Either<Failure, Unit> {
        // The list is refreshed before any screen opens, and the result of that refresh is
        // ignored.
        loadTaskListItems()

        return when (award) {
            is CoinReward -> {
                val screen = when (award) {
                    is SongAward -> AnalyticsEvent.SongAward
                    is InstrumentAward -> AnalyticsEvent.InstrumentAward
                }
                useCaseExecutor.run(
                    OpenScreenRequest.ScreenRequestInput(
                        Screen2(screen, AwardScreenData(award, ScreenName.DAILY_MISSION))
                    )
                )
            }
            EmptyAward -> {
                // An EmptyAward opens the mystery box screen, tied to this task's progress id.
                val screenData = MysteryBoxScreenData(ProgressId.Task(taskId))
                useCaseExecutor.run(
                    OpenScreenRequest.ScreenRequestInput(
                        Screen2(AnalyticsEvent.MysteryBox, screenData)
                    )
                )
            }
            is StarsAward -> failureFactory.execute(Unit)
        }
    }
}
