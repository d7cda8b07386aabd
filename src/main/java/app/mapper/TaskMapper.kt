/*
 * Turns a stored task row plus its optional progress info into a domain Task2, or into the first
 * Failure met along the way. The award is resolved first, then the task type, then the progress
 * condition, then the state; each step is chained with flatMap, so a Left skips every later step.
 * A missing info row is tolerated: progress starts at zero and the state falls back to
 * NOT_STARTED. Award mapping is delegated to AwardEntityMapper and state mapping to
 * TaskStateEntityMapper.
 */
package app.mapper

import app.award.AwardEntityMapper
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.map
import app.mapping.Mapper
import app.reward.model.Reward
import app.reward.model.SongAward
import app.enums.EnumUtils
import com.dradario.data.entity.award.AwardEntity
import com.dradario.data.entity.task.TaskEntity
import com.dradario.data.entity.task.TaskInfoEntity
import com.dradario.data.entity.task.TaskWithInfoEntity
import com.dradario.domain.exception.AwardFailure
import com.dradario.domain.exception.TasksFailure
import com.dradario.piano.domain.exception.Failure
import task.progress.Task2 as Task
import task.progress.TaskProgressCondition
import java.net.URI

class TaskMapper(

    private val awardDataToDomainMapper: AwardEntityMapper,
    private val taskStateEntityDataMapper: TaskStateEntityMapper

) : Mapper<TaskWithInfoEntity, Either<Failure, Task>> {

    /**
     * Example: awardType PREMIUM_SONG with awardValue "12" gives SongAward(12); with "abc" the
     * result is IllegalAwardValueFailure and the type, value and state are never examined.
     */
    override fun map(entity: TaskWithInfoEntity): Either<Failure, Task> {
        val taskEntity = entity.taskEntity
        val taskInfoEntity = entity.taskInfoEntity

        val awardType = taskEntity.awardType
        val awardValue = taskEntity.awardValue

        // awardType is either custom type or regular
        val award: Either<Failure, Reward> = when (EnumUtils.valueOf<TaskEntity.CustomAwardType>(awardType)) {
            // PREMIUM_SONG carries its number as text in awardValue, so that text must parse as an
            // Int.
            TaskEntity.CustomAwardType.PREMIUM_SONG -> {
                val awardValueInt = awardValue.toIntOrNull()
                if (awardValueInt != null) {
                    Either.Right(SongAward(awardValueInt))
                } else {
                    Either.Left(AwardFailure.MappingFailure.IllegalAwardValueFailure(awardType, awardValue))
                }
            }
            // Any awardType that names no custom type falls through to the regular award mapper,
            // which returns its own Either.
            null -> awardDataToDomainMapper.map(AwardEntity(awardType, awardValue))
        }

        return award.flatMap { reward: Reward ->
            val typeName = entity.taskEntity.typeName
            // A type name that matches no TypeEntity constant gives null here and becomes
            // UnknownTaskType below.
            val mappedTaskType = EnumUtils.valueOf<TaskEntity.TypeEntity>(typeName)?.let { mapTaskType(it) }
            val taskTypeResult: Either<Failure, Task.TaskType> = if (mappedTaskType != null) {
                Either.Right(mappedTaskType)
            } else {
                Either.Left(TasksFailure.MappingFailure.UnknownTaskType(typeName))
            }

            taskTypeResult.flatMap { taskType ->
                val entityCurrentVal = taskInfoEntity?.currentValue
                val entityMaxVal = taskEntity.value

                // The target value must parse as an Int, while the current value comes from the
                // optional info row. Example: value "5" with no info row gives
                // TaskProgressCondition(0, 5); value "5" with current "x" gives
                // IllegalCurrentValueFailure("x").
                val maxValInt = entityMaxVal.toIntOrNull()
                val condition: Either<Failure, TaskProgressCondition> = if (maxValInt != null) {
                    // a missing current value counts as zero, an unparsable one is a failure
                    val currentValInt = if (entityCurrentVal != null) entityCurrentVal.toIntOrNull() else 0
                    if (currentValInt != null) {
                        Either.Right(TaskProgressCondition(currentValInt, maxValInt))
                    } else {
                        Either.Left(TasksFailure.MappingFailure.IllegalCurrentValueFailure(entityCurrentVal))
                    }
                } else {
                    // An unparsable target value is reported through IllegalCurrentValueFailure as
                    // well, carrying the target text.
                    Either.Left(TasksFailure.MappingFailure.IllegalCurrentValueFailure(entityMaxVal))
                }

                // The state is mapped last, so a task with a bad award, type or value reports that
                // failure even if its state is also invalid. URI.create throws rather than
                // returning a Left when imageUrl is not a valid URI.
                condition.flatMap { progressCondition ->
                    mapStateOrNotStarted(taskInfoEntity?.state).map { state ->
                        Task(
                            id = taskEntity.id,
                            imageUri = URI.create(taskEntity.imageUrl),
                            description = taskEntity.description,
                            award = reward,
                            state = state,
                            type = taskType,
                            progressCondition = progressCondition,
                        )
                    }
                }
            }
        }
    }

    /**
     * A null state, as when no info row exists, is mapped as NOT_STARTED; an UNDEFINED state still
     * yields a Left from the delegate.
     */
    private fun mapStateOrNotStarted(entity: TaskInfoEntity.StateEntity?): Either<Failure, Task.TaskState> {
        return taskStateEntityDataMapper.map(entity ?: TaskInfoEntity.StateEntity.NOT_STARTED)
    }

    /**
     * Exact one-to-one mapping; TaskTypeToEntityMapper performs the reverse, so both must change
     * together when a type is added.
     */
    private fun mapTaskType(entity: TaskEntity.TypeEntity): Task.TaskType {
        return when (entity) {
            TaskEntity.TypeEntity.SONGS   -> Task.TaskType.SONGS
            TaskEntity.TypeEntity.STARS   -> Task.TaskType.STARS
            TaskEntity.TypeEntity.INVITES -> Task.TaskType.INVITES
            TaskEntity.TypeEntity.DAYS    -> Task.TaskType.DAYS
            TaskEntity.TypeEntity.MAESTRO -> Task.TaskType.MAESTRO
        }
    }
}
