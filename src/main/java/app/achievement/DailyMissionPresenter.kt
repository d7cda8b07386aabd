package app.achievement

import analytics.events3.ScreenName
import app.analytics.usecase.SendAnalyticsUseCase
import app.badges.Badge
import app.collections.replaceWith
import app.dailymission.DailyMissionShowEvent
import app.dailymission.DailyMissionTaskEvent
import app.dailyrewards.ClaimTaskAward
import app.dailyrewards.DailyMissionRepositoryImpl
import app.dailyrewards.ProgressTasksUseCase
import app.content.TaskRepository
import app.flow.pipeline.flatMap
import app.flow.pipeline.getOrNull
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.map
import app.flow.pipeline.onFailure
import app.flow.pipeline.peek
import app.flow.pipeline.peekSuccess
import app.flow.pipeline.toNonEmptyEither
import app.game.screens.PopupType
import app.gameflow.StartGameInteractor
import app.gameflow2.BackPressedResult
import app.gameflow2.DailyMissionClosedResult
import app.mysterybox.MysteryBoxSource
import app.navigation.NavigationEvent
import app.navigation.OpenScreenRequest
import app.navigation.ReturnResultAction
import app.navigation2.Screen2
import nonempty.NonEmptyList
import app.popups.PopupScreen
import app.providers.HasPremium
import app.gameflow2.CloseResult
import app.reward.model.InstrumentAward
import app.reward.model.ItemReward
import app.reward.model.MysteryBoxAward
import app.reward.model.PremiumAward
import app.reward.model.Reward
import app.reward.model.SongAward
import app.rewarded.ScreenTarget
import app.rewardedvideo2.RewardedVideoDependencies
import app.scene.ActorUtils
import app.screen.data.AwardScreenData
import app.screen.data.DailyMissionScreenData
import app.screen.data.MysteryBoxScreenData
import session2.SessionIdMapper
import app.sharing.ShareTextUseCase
import app.song.GameAction
import app.lorveza.GetNextPlayableSong
import app.tasksync.TasksChangedEvent
import app.ui.rewardedvideo.BaseRewardedPresenter
import dailymission2.DailyMissionData
import com.dradario.domain.exception.TasksFailure
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import task.progress.Task

@Suppress("LongParameterList", "TooManyFunctions")
class DailyMissionPresenter(
    private val profile: DailyMissionScreenData,
    private val taskSource: DailyMissionRepositoryImpl,
    private val configProvider: ShareTextUseCase,
    private val navigator: ProgressTasksUseCase,
    private val rewardsRouter: ClaimTaskAward,
    private val userDataSource: GetNextPlayableSong,
    private val taskListItemsStore: StartGameInteractor,
    private val useCaseExecutor: OpenScreenRequest,
    private val eventDispatcher: ReturnResultAction,
    private val tasks: ReceiveChannel<TasksChangedEvent>,
    private val taskActionUseCase: TaskRepository,
    private val taskAvailability: ActorUtils,
    private val analyticsTracker: SendAnalyticsUseCase,
    private val settingsStore: HasPremium,
    private val failureFactory: SessionIdMapper,
    dependencies: RewardedVideoDependencies
) : BaseRewardedPresenter<DailyMissionView, ScreenTarget>(
    dependencies = dependencies,
    popupType = PopupType.DAILY_MISSION,
    autoStart = true,
    requiredTargetType = ScreenTarget::class
), UserActionCallback, ScreenTarget {

    private val items = mutableListOf<TaskListItem>()

    init {
        analyticsTracker.analyze(DailyMissionShowEvent(profile.award))
    }

    override fun onTaskCompleted(task: GameAction.TaskAction) = replaceTaskItem(task, true)

    override fun onTaskAborted(task: GameAction.TaskAction) = replaceTaskItem(task, false)

    override fun showItem(result: CloseResult, requestCode: Int) {
        when (result) {
            is BackPressedResult -> launch { loadUserProfile() }
            else -> super.showItem(result, requestCode)
        }
    }

    override fun onTaskItemClick(item: TaskListItem) {
        rewardedVideoPresenter.hideLoading()
        handleTaskAction(GameAction.TaskAction.Skip(item.id))
    }

    override fun onItemAction(item: TaskListItem) {
        rewardedVideoPresenter.hideLoading()
        when (item) {
            is ProgressAchievement -> {
                val type = item.type
                launch { taskListItemsStore(type) }
            }
            is SongAchievement -> {
                val trackingEvent = DailyMissionTaskEvent(
                    profile.award,
                    item.award,
                    item.id,
                    item.type,
                    item.completed
                )
                analyticsTracker.analyze(trackingEvent)
                launch { performTaskAction(item.id, item.award) }
            }
            is CountedAchievement -> {
                handleTaskAction(GameAction.TaskAction.NextTask(item.id))
            }
        }
    }

    override fun onEmptyAction() {
        sendUserEvent()
    }

    override fun onBackPressed() {
        sendUserEvent()
    }

    override fun onViewAttached(view: DailyMissionView) {
        super.onViewAttached(view)
        launch {
            loadTaskListItems()
            resetTaskBadge()
            refreshAllTasks()
        }
    }

    private fun isPremiumUser() = settingsStore().isSuccessTrue()

    private fun sendUserEvent() {
        eventDispatcher(NavigationEvent.Close(DailyMissionClosedResult()))
    }

    private fun replaceTaskItem(task: GameAction.TaskAction, enabled: Boolean) {
        val itemIndex = items.indexOfFirst { it.id == task.taskId }
        if (itemIndex >= 0) {
            val item = items[itemIndex]
            if (item is SwitchableTaskListItem) {
                items[itemIndex] = item.withEnabled(enabled)
                view?.showItems(items)
            }
        }
    }

    private suspend fun loadTaskListItems(): Either<Failure, Unit> {
        val taskListItems = taskSource().flatMap(::obtainTaskListItems)
        taskListItems.peek {
            items.replaceWith(it)
            view?.showItems(it)
        }
        return taskListItems.map { }
    }

    private suspend fun resetTaskBadge() {
        configProvider(Badge.Type.TASK).peekSuccess {
            navigator(it)
        }
    }

    private suspend fun refreshAllTasks() {
        // Reload the list every time the task set changes
        tasks.consumeEach {
            loadTaskListItems()
        }
    }

    private suspend fun loadUserProfile() {
        userDataSource()
            .flatMap { obtainTaskListItems(it) }
            .onFailure { sendUserEvent() }
    }

    override suspend fun onTaskAction(action: GameAction.TaskAction) {
        val changeState = when (action) {
            is GameAction.TaskAction.Skip -> Task.State.ABORTED
            is GameAction.TaskAction.NextTask -> Task.State.ARCHIVED
        }
        val task = TaskRepository.TaskUpdate(action.taskId, changeState)
        val result = taskActionUseCase(task)

        result.peekSuccess {
            loadTaskListItems()
        }
    }

    private fun handleTaskAction(task: GameAction.TaskAction) {
        if (isPremiumUser()) {
            launch { onTaskAction(task) }
        } else {
            rewardedVideoPresenter.showVideo(task, null)
        }
    }

    @Suppress("LongMethod", "NestedBlockDepth")
    private fun obtainTaskListItems(data: DailyMissionData): Either<Failure, NonEmptyList<TaskListItem>> {
        val time = data.expiresAt.time - System.currentTimeMillis()

        return data.tasks.mapNotNull { task ->
            // Items are chosen by the position of the task state in its enum
            val item: TaskListItem? = when (task.state.ordinal) {
                0, 3, 6 -> null
                1, 2 ->
                    ProgressAchievement(
                        id = task.id,
                        imageUri = task.imageUri,
                        description = task.description,
                        type = task.type,
                        award = task.award,
                        enabled = false,
                        progressCondition = task.progressCondition,
                        available = taskAvailability.check(task).isSuccessTrue(),
                        watchAvailable = !isPremiumUser()
                    )
                4 ->
                    SongAchievement(
                        id = task.id,
                        imageUri = task.imageUri,
                        description = task.description,
                        type = task.type,
                        award = task.award,
                        completed = task.progressCondition.completed
                    )
                5 ->
                    CountedAchievement(
                        id = task.id,
                        imageUri = task.imageUri,
                        description = task.description,
                        type = task.type,
                        enabled = false,
                        award = task.award,
                        timeout = time,
                        watchAvailable = !isPremiumUser()
                    )
                else -> throw NoWhenBranchMatchedException()
            }
            val result: Either<Failure, TaskListItem> = if (item != null) {
                Either.Right(item)
            } else {
                Either.Left(TasksFailure.IllegalTaskListItemsFailure(task.state))
            }
            result.getOrNull()
        }.toNonEmptyEither {
            TasksFailure.EmptyTaskListFailure
        }
    }

    @Suppress("NestedBlockDepth")
    private suspend fun performTaskAction(taskId: Int, award: Reward): Either<Failure, Unit> {
        loadTaskListItems()

        return when (award) {
            is ItemReward -> {
                val screen = when (award) {
                    is SongAward -> PopupScreen.SongAwardPopup
                    is InstrumentAward -> PopupScreen.InstrumentAwardPopup
                }
                useCaseExecutor(
                    OpenScreenRequest.Params(
                        Screen2(screen, AwardScreenData(award, ScreenName.DAILY_MISSION))
                    )
                )
            }
            MysteryBoxAward -> {
                val screenData = MysteryBoxScreenData(MysteryBoxSource.Task(taskId))
                useCaseExecutor(
                    OpenScreenRequest.Params(
                        Screen2(PopupScreen.MysteryBoxPopup, screenData)
                    )
                )
            }
            is PremiumAward -> failureFactory()
        }
    }
}
