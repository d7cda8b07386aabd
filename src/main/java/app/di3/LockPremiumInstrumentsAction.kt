package app.di3

import app.di5.UpdateInstrumentsUseCase
import app.providers.SuspendTask

/**
 * Lets UpdateInstrumentsUseCase run wherever a SuspendTask is expected.
 */
class LockPremiumInstrumentsAction(private val lockPremiumInstruments: UpdateInstrumentsUseCase) : SuspendTask {
    override suspend fun run() {
        lockPremiumInstruments.execute()
    }
}
