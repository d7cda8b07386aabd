package app.di

import app.achievement.DailyMissionPresenter
import app.dailyrewards.ClaimTaskAward
import app.dailyrewards.MissionTaskUseCase
import app.dailyrewards.ProgressTasksUseCase
import app.dailyrewards.ResetTimeProvider
import app.dailyrewards.TasksProgressUpdater
import app.dailyrewards.UpdateTasksStateUseCase
import app.feature4.DailyMissionRepository
import app.feature4.NextSongIdsProvider
import app.gameflow.StartGameInteractor
import app.integration.ResourceStringProvider
import app.lorveza.GetAvailableCategories
import app.lorveza.GetDefaultSongDataBySong
import app.lorveza.GetFirstCategoryInfoBySongId
import app.lorveza.GetNextPlayableSong
import app.lorveza.PremiumFeatureList
import app.navigation.OpenScreenRequest
import app.navigation.ReturnResultAction
import app.navigation2.ScreenProvider
import app.piano.nextsong.NextSongQueue
import app.scene.ActorUtils
import app.screen.data.DailyMissionScreenData
import app.sharing.ShareTextUseCase
import app.song.usecase.SongByIdUseCase
import app.songselect.SetSelectedSongUseCase
import dailymission3.TasksFragment

/**
 * The daily missions screen (TasksFragment), opened by the song list's gift button: its presenter
 * lists the day's tasks, claims a fulfilled task's award (opening the award popup of a song or an
 * instrument), skips or moves on a task after a rewarded video, starts the next song for a song
 * task, shares the game for an invite task, and returns to the song list on close. Made by
 * ActivityComponent.getRecordBuilder().
 */
internal class TasksComponent(
    private val app: AppComponent,
    private val activity: ActivityComponent
) : RecordInjector.Builder, RecordInjector {

    private var screenProvider: ScreenProvider? = null

    override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

    override fun build(): RecordInjector = this

    override fun inject(fragment: TasksFragment) {
        val updateTasksState = UpdateTasksStateUseCase(app.taskRepository, activity.taskUpdatedAwardHandler)
        val songById = SongByIdUseCase(app.songRepository)
        val defaultSongData = GetDefaultSongDataBySong(GetFirstCategoryInfoBySongId(app.songRepository))
        fragment.presenter = DailyMissionPresenter(
            checkNotNull(screenProvider).screen as DailyMissionScreenData,
            TasksProgressUpdater(
                MissionTaskUseCase(DailyMissionRepository(app.featureStore), app.taskRepository), app.taskRepository,
                updateTasksState, ResetTimeProvider(app.tasksPreferences)
            ),
            ShareTextUseCase(ResourceStringProvider(app.application), app.sendAnalytics, activity.openScreenRequestAction),
            ProgressTasksUseCase(app.taskRepository, updateTasksState, activity.taskUpdatedAwardHandler),
            ClaimTaskAward(updateTasksState, activity.jalviTorUseCase()),
            GetNextPlayableSong(
                NextSongQueue(
                    app.songRepository, songById, NextSongIdsProvider(app.featureStore), defaultSongData,
                    activity.unlockSongUseCase, GetAvailableCategories(app.hasPremium)
                ),
                PremiumFeatureList(app.hasPremium), app.songRepository, defaultSongData
            ),
            StartGameInteractor(SetSelectedSongUseCase(app.preferences), activity.openScreenRequestAction, app.gameFinishedState),
            OpenScreenRequest(activity.screenNavigator),
            ReturnResultAction(activity.screenNavigator),
            app.taskSyncEvents.openSubscription(),
            updateTasksState,
            ActorUtils(),
            app.sendAnalytics,
            app.hasPremium,
            activity.taskUpdatedAwardHandler,
            activity.rewardedVideoDependencies
        )
    }
}
