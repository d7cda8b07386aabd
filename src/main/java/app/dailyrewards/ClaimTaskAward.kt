/*
 * Unlocks a task's reward through jalviTorUseCase and, only if that succeeds, marks that single
 * task COMPLETED through taskRepository, returning the reward produced by the first step.
 */
package app.dailyrewards

import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.reward.model.Reward
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import task.progress.Task2
import jalvitor.JalviTorUseCase

internal class ClaimTaskAward(
    private val taskRepository: UpdateTasksStateUseCase,
    private val jalviTorUseCase: JalviTorUseCase<Reward>
) : BaseUseCase2<ClaimTaskAward.Input, Reward>() {

    override suspend fun run(params: Input): Either<Failure, Reward> {
        // If the state update fails, the result is that failure even though the award step has
        // already run; map replaces the update's value with the unlocked reward.
        return jalviTorUseCase.execute(params.award).flatMapSuspending { unlockedAward ->
            taskRepository.run(
                UpdateTasksStateUseCase.TasksStateRequest(
                    taskIds = setOf(params.taskId),
                    state = Task2.TaskState.COMPLETED
                )
            ).map { unlockedAward }
        }
    }

    data class Input(
        val taskId: Int,
        val award: Reward
    )
}
