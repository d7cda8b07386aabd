/*
 * Claims an achievement's award through the rewards router, then runs the task action with the
 * claim's result; any failure in the chain sends a user event.
 */
package app.achievement

import app.dailyrewards.ClaimTaskAward
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.peekFailure

internal suspend fun DailyMissionPresenter.loadAwardsAction(request: CountedAchievement) {
     rewardsRouter
            .execute(ClaimTaskAward.Input(request.achievementId, request.award))
            .flatMapSuspending { performTaskAction(request.achievementId, it) }
            .peekFailure { sendUserEvent() }
}
