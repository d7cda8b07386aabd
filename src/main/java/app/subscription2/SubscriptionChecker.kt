/*
 * Asks the remote status service whether the app package and shared id are subscribed. Each
 * successful answer is cached locally, and the cached value is returned when the request or its
 * response fails.
 */
package app.subscription2

import android.app.Application
import com.dradario.piano.games.music.keyboard.R
import dradario.id.SharedIdProvider
import sellator.SubscribedStatusClient
import java.io.IOException

class SubscriptionChecker(private val application: Application,
                          environment: Int = 1) {

    private val api = SubscribedStatusClient(environment, application.getString(R.string.sellator_base_url))
    private val storage = SubscriptionStorage(application)

    fun checkSubscription(): Boolean {
        return try {
            val response = api.fetchSubscribedStatus(application.packageName, SharedIdProvider.obtainId())
            // An unsuccessful response becomes an IOException, so the catch below returns the
            // cached value instead of overwriting it.
            if (!response.success) {
                throw IOException(response.error)
            }
            storage.setSubscribed(response.subscribed)
            response.subscribed
        } catch (t: Throwable) {
            // Fall back to the last stored status when the request fails
            storage.isSubscribed()
        }
    }
}
