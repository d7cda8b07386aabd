package com.dradario.piano.android.worker;

import dagger.MembersInjector;
import mission.MissionStore;

import app.dailyrewards.TaskSyncUseCase;

public final class ResetDailyMissionWorker_MembersInjector implements MembersInjector<ResetDailyMissionWorker> {
  /**
   * Stores the MissionStore in dailyMissionResetManager by direct field write.
   */
  public static void injectMissionStore(ResetDailyMissionWorker instance,
      MissionStore dailyMissionResetManager) {
    instance.dailyMissionResetManager = dailyMissionResetManager;
  }

  /**
   * Stores the TaskSyncUseCase in resetDailyMissionUseCase; nothing here checks for null.
   */
  public static void injectMissionClock(ResetDailyMissionWorker instance,
      TaskSyncUseCase resetDailyMissionUseCase) {
    instance.resetDailyMissionUseCase = resetDailyMissionUseCase;
  }
}
