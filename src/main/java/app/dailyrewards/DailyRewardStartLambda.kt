package app.dailyrewards

import kotlinx.coroutines.CoroutineScope

private class DailyRewardStartLambda(
        private val owner: TaskUpdatedAwardHandler
) {

    // Resolves progress, then runs the task-updated event use case with its default input.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Progress resolution finishes before the task-updated use case starts.
        owner.progressResolver.resolve()
        owner.sendTaskUpdatedAnalyticsEvent.run()
    }
}
