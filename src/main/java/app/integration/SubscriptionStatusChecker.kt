package app.integration

import app.consent3.SubscriptionStatusProvider
import app.subscription2.SubscriptionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionStatusChecker(
    private val sellatorManager: SubscriptionChecker
) : SubscriptionStatusProvider {

    /**
     * Runs the check on the IO dispatcher so a blocking subscription lookup never holds the
     * caller's thread.
     */
    override suspend fun hasActiveSubscription(): Boolean = withContext(Dispatchers.IO) {
        sellatorManager.checkSubscription()
    }
}
