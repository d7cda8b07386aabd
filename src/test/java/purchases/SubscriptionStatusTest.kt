/*
 * Launches a returning user against a local config server and checks whether the start's restore
 * makes the user premium and what it stores. startWith starts the server with the given features
 * and lets a test add answers to it. It then launches, stops the server and reads hasPremium. The
 * SellatorLocalStorage preferences show whether a status answer was stored.
 */
package purchases

import android.content.Context
import app.di.AppComponent
import app.either.Either
import com.dradario.AndroidApplication
import dradario.id.SharedIdProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun
import start.configServer

/**
 * The subscription status check (the served config's sellator feature): the start's restore asks the
 * status server on this machine whether this user's shared id is subscribed to this package.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionStatusTest {

    private val app get() = RuntimeEnvironment.getApplication() as AndroidApplication

    private val stored get() = app.getSharedPreferences("SellatorLocalStorage", Context.MODE_PRIVATE)

    /**
     * features are name-to-JSON pairs for the served config. serve runs on the server before the
     * launch, so any added context is in place when the restore asks. The finally block stops the
     * server even when the launch throws, and hasPremium is read only after it stops.
     */
    private fun startWith(vararg features: Pair<String, String>, serve: contentserver.ContentServer.() -> Unit = {}): Either<*, Boolean> {
        val server = configServer(*features).apply(serve)
        try {
            StartRun().launchReturningUser()
        } finally {
            server.stop()
        }
        return (app.appComponent as AppComponent).hasPremium.execute()
    }

    @Test
    fun withTheFeatureTheStartAsksTheServerAndTheUserStaysUnpaid() {
        assertEquals(Either.Right(false), startWith("sellator" to "{ \"enabled\": true }"))
        // The stand-in answered (a failed request stores nothing): not subscribed.
        assertEquals(mapOf("g_subscribed" to false), stored.all)
    }

    @Test
    fun aSubscribedAnswerForThisUserAndPackageMakesTheUserPremium() {
        // Built from the same shared id and package name the restore sends, so the answer added
        // below matches its request path.
        val path = "/sellator/user/${SharedIdProvider.obtainId()}/bundle/${app.packageName}/subscribed"
        val premium = startWith("sellator" to "{ \"enabled\": true }") {
            createContext(path) { "{ \"status\": true, \"subscribed\": true }".toByteArray() }
        }
        assertEquals(Either.Right(true), premium)
    }

    @Test
    fun withoutTheFeatureNothingAsksTheServer() {
        // With no features, the start must not store a g_subscribed value at all.
        assertEquals(Either.Right(false), startWith())
        assertFalse(stored.contains("g_subscribed"))
    }
}
