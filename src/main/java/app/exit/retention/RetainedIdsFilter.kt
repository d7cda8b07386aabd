/*
 * Collects the ids of instruments unlocked by retention, in input order and without duplicates.
 * Instruments with no unlock condition are skipped. Once the tutorial preference is set, every
 * remaining instrument counts. Otherwise only retention unlocks are checked, through
 * DaysSinceInstallCondition, and every other condition kind counts as locked.
 */
package app.exit.retention

import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import app.flow.pipeline.peekFailure
import app.flow.pipeline.peekSuccess
import app.preferences2.Executable
import app.settings3.UserPreferences
import com.dradario.piano.domain.exception.Failure
import instrument.model.Instrument
import instrument.model.UnlockCondition

class RetainedIdsFilter(
    private val isRetentionConditionFulfilled: DaysSinceInstallCondition,
    private val preferences: UserPreferences
) : Executable<List<Instrument<*>>, Set<Int>> {

    override fun execute(input: List<Instrument<*>>): Either<Failure, Set<Int>> {
        val ids = LinkedHashSet<Int>()
        var failure: Failure? = null
        input
            .filter { !it.hasNoUnlockCondition }
            .forEach { instrument ->
                val result = when {
                    // This check comes first for each instrument, so with isTutorialShown set even
                    // AlwaysAvailable or PurchaseRequired instruments are added.
                    preferences.isTutorialShown -> Right(true)
                    else -> when (val condition = instrument.unlockCondition) {
                        is UnlockCondition.RetentionUnlock -> isRetentionConditionFulfilled.execute(condition)
                        UnlockCondition.AlwaysAvailable,
                        UnlockCondition.PurchaseRequired,
                        UnlockCondition.Unavailable,
                        is UnlockCondition.StarsUnlock -> Right(false)
                    }
                }

                result.peekSuccess {
                    if (it) ids.add(instrument.id)
                }
                result.peekFailure {
                    // Each new failure overwrites the previous one, so only the last is kept.
                    failure = it
                }
            }

        // A failure is returned only when no id was collected: three retention instruments where
        // one fails and two pass yield the two ids and drop the failure.
        return if (ids.isEmpty() && failure != null) Left(failure!!) else Right(ids)
    }
}
