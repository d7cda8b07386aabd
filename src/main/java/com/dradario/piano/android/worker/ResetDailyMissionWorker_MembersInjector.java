/*
 * Sets the two dependencies of ResetDailyMissionWorker by writing its fields directly, so both
 * fields must stay visible to this package.
 */
package com.dradario.piano.android.worker;

import dagger.MembersInjector;
import app.daily.DailyMissionResetManager;

import app.dailyrewards.TaskSyncUseCase;

public final class ResetDailyMissionWorker_MembersInjector {
  /**
   * Stores the DailyMissionResetManager in dailyMissionResetManager by direct field write.
   */
  public static void injectMissionStore(ResetDailyMissionWorker instance,
      DailyMissionResetManager dailyMissionResetManager) {
    instance.dailyMissionResetManager = dailyMissionResetManager;
  }

  /**
   * Stores the TaskSyncUseCase argument in resetDailyMissionUseCase; a null argument is stored as
   * is.
   */
  public static void injectMissionClock(ResetDailyMissionWorker instance,
      TaskSyncUseCase resetDailyMissionUseCase) {
    instance.resetDailyMissionUseCase = resetDailyMissionUseCase;
  }
}
