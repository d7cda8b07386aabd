/*
 * Adds one finished game's results to the daily task counters, but only when the selected-song
 * check returns true; otherwise it succeeds without changes. In that case SONGS rises by one,
 * STARS by the request's star count, and MAESTRO by one only when maestroDone is set.
 */
package app.dailyrewards

import app.flow.pipeline.anySuccessOrFailure
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import app.lorveza.SelectedSongPremiumUseCase
import usecase.invoke
import com.dradario.domain.exception.TasksFailure
import task.progress.Task2.TaskType
import task.progress.Task2.TaskType.MAESTRO
import task.progress.Task2.TaskType.SONGS
import task.progress.Task2.TaskType.STARS

class SaveTasksProgressUseCase(
    private val isNeedToSaveGameProgress: SelectedSongPremiumUseCase,
    private val updateProgressForTasks: ProgressTasksUseCase
) : BaseUseCase2<SaveTasksProgressUseCase.SaveProgressRequest, Unit>() {

    override suspend fun run(request: SaveProgressRequest) =
        isNeedToSaveGameProgress().flatMapSuspending { isNeedToSaveProgress ->
            if (isNeedToSaveProgress) {
                // listOf evaluates all three updates in order, so a failed SONGS update does not
                // skip the STARS or MAESTRO update.
                val responses = listOf(
                    updateProgress(SONGS),
                    updateProgress(STARS, request.stars),
                    updateMaestroProgress(request.maestroDone)
                )
                responses.anySuccessOrFailure { TasksFailure.UpdatingGameTasksProgressFailure }
            } else {
                successUnit
            }
        }

    private suspend fun updateProgress(taskType: TaskType, delta: Int = 1) =
        updateProgressForTasks.run(ProgressTasksUseCase.TaskRequest(taskType, delta))

    /**
     * Yields successUnit when maestro is not done, so the list still holds three results.
     */
    private suspend fun updateMaestroProgress(isMaestroDone: Boolean) =
        if (isMaestroDone) updateProgress(MAESTRO)
        else successUnit

    class SaveProgressRequest(
        val stars: Int,
        val maestroDone: Boolean
    )
}
