package app.di3

import app.di5.UpdateInstrumentsUseCase3
import app.providers.SuspendTask

/**
 * Lets UpdateInstrumentsUseCase3 run wherever a SuspendTask is expected.
 */
class LockPremiumInstrumentsAction(private val lockPremiumInstruments: UpdateInstrumentsUseCase3) : SuspendTask {
    override suspend fun run() {
        lockPremiumInstruments.execute()
    }
}
