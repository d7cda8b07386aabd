/*
 * Resolves subscription status by running checkSubscription on the IO dispatcher, so a caller on
 * the main thread is not blocked.
 */
package app.integration

import app.consent3.SellatorStatusResolver
import app.subscription2.SubscriptionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionStatusChecker(
    private val sellatorManager: SubscriptionChecker
) : SellatorStatusResolver {

    override suspend fun resolveStatus(): Boolean = withContext(Dispatchers.IO) {
        sellatorManager.checkSubscription()
    }
}
