package app.dailyrewards

import daysbetween.DaysBetweenTimesUseCase
import daysbetween.DaysSinceTimeUseCase
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.getOrNull
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import app.repository.ExerciseStore
import app.settings3.AppPreferences
import app.settings3.PreferenceConstants
import com.dradario.piano.domain.exception.Failure
import task.progress.Task2.TaskType

class DailyRewardUseCase(
    private val settings: PreferenceConstants,
    private val taskRepository: ExerciseStore,
    private val rewards: ProgressTasksUseCase,
    private val timeConverter: DaysSinceTimeUseCase,
    private val dayStatusProvider: DaysBetweenTimesUseCase
) : BaseUseCase2<Unit, Unit>() {

    override suspend fun run(input: Unit): Either<Failure, Unit> {
        return runDailyTask()
    }

    private suspend fun grantDaysReward(days: Int): Either<Failure, Unit> {
        return rewards.execute(ProgressTasksUseCase.TaskRequest(TaskType.DAYS, days))
    }

    // Grants a day reward when one is due, otherwise clears daily tasks that are more than a day old.
    private suspend fun claimIfAvailable(): Either<Failure, Unit> {
        // Branches are checked in order and only the first match runs. A start time exactly one
        // day back grants one day without consulting the reward time.
        return when {
            (settings as AppPreferences).lastUserActivityStartTime.isSingleDay() -> grantDaysReward(1)
            // Start and end times are compared. Only NEW_DAY or MISSED_DAY grants, and that
            // status's dayId is the number of days granted.
            lastRewardTime().isSingleDay() -> dayStatusProvider.execute(
                DaysBetweenTimesUseCase.TimeRange((settings as AppPreferences).lastUserActivityStartTime, lastRewardTime())
            ).flatMapSuspending { days ->
                val shouldGrant =
                    days == DaysBetweenTimesUseCase.DayStatus.NEW_DAY || days == DaysBetweenTimesUseCase.DayStatus.MISSED_DAY
                if (shouldGrant) grantDaysReward(days.dayId) else successUnit
            }

            // Reached only when neither time is a single day back. An older reward time clears
            // DAYS tasks instead of granting. An unset time (-1) gives null and falls through to
            // success.
            lastRewardTime().toDayCount().isMoreThanOneDay() -> taskRepository.clearTasksByType(TaskType.DAYS)
            else -> successUnit
        }
    }

    // -1 marks a time that was never stored.
    private fun Long.toDayCount() =
        takeIf { it != -1L }?.toDaysSinceCountOrNull()

    /**
     * A converter failure becomes null, so the time counts as neither one day nor older.
     */
    private fun Long.toDaysSinceCountOrNull(): Int? = timeConverter.getDaysCount(this).getOrNull()

    private fun lastRewardTime() = (settings as AppPreferences).lastUserActivityEndTime

    private fun Long.isSingleDay() = toDayCount().singleDay()

    /**
     * With no daily mission nothing is granted or cleared. A fetch failure passes through
     * unchanged.
     */
    suspend fun runDailyTask() = getDailyMission().flatMapSuspending { hasMission ->
        if (hasMission) {
            claimIfAvailable()
        } else {
            successUnit
        }
    }

    private suspend fun getDailyMission() = taskRepository.hasTasksOfType(TaskType.DAYS)
}

/**
 * Null, meaning unset or unconvertible, never counts as a single day.
 */
private fun Int?.singleDay() = this == 1

private fun Int?.isMoreThanOneDay() = this != null && this > 1
