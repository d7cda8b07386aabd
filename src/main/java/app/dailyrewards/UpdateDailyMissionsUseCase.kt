/*
 * Reports true only when both the subscription check and the task-existence check succeed and both
 * return true.
 */
package app.dailyrewards

import com.dradario.piano.domain.exception.Failure
import app.either.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.flow.pipeline.flatMap
import app.flow.pipeline.map
import app.repository.CounterStore
import app.repository.ExerciseStore
import app.preferences2.BaseUseCase2

class UpdateDailyMissionsUseCase(
    private val dailyMissionRepository: CounterStore,
    private val taskRepository: ExerciseStore
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> = updateDailyMissions()

    suspend fun updateDailyMissions(): Either<Failure, Boolean> {
        // isSubscribed runs concurrently on Dispatchers.Default while hasTasks runs on the calling
        // coroutine.
        val isSubscribedAsync = androidx.media.a_2.e().async(Dispatchers.Default) {
            dailyMissionRepository.isSubscribed()
        }
        val previousResult = taskRepository.hasTasks()
        // A failed subscription check is returned first; otherwise a failed hasTasks result is
        // returned.
        return isSubscribedAsync.await()
            .flatMap { subscribe ->
                previousResult
                    .map { previous ->
                        subscribe && previous
                    }
            }
    }
}
