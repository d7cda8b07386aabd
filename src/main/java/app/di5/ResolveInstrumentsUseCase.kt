/*
 * Runs the source use case, reads the unlock condition of its result as StarsUnlock, and returns
 * the resolver's Boolean for that condition. A source failure is returned without calling the
 * resolver.
 */
package app.di5

import app.exit.retention.StarsCountCondition
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import instrument.model.Instrument
import instrument.model.UnlockCondition.StarsUnlock

class ResolveInstrumentsUseCase(
    private val source: PrepareInstrumentsUseCase,
    private val resolver: StarsCountCondition
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit) = fetchAndResolve()

    suspend fun fetchAndResolve() = source.execute().flatMapSuspending { records ->
        resolver.execute(records.unlockCondition as StarsUnlock)
    }
}
