/*
 * Launches the program with ACTION_VIEW intents and checks how a link grants premium. An unlockpro
 * link carries a duration in seconds, which the start turns into an expiry timestamp in
 * milliseconds in SharedPrefsPremiumStorage. A later start with that timestamp in the past removes
 * premium. A duration of 0, or any other link path, grants nothing and leaves the timestamp at 0.
 * link sets the returning-user preferences before each launch.
 */
package purchases

import android.content.Intent
import android.net.Uri
import app.data.promo.SharedPrefsPremiumStorage
import app.di.AppComponent
import app.either.Either
import com.dradario.AndroidApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

/** A link that opens the app (a dynamic link): an unlock link grants premium for its duration. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /**
     * Read on each access, so each test sees its own application.
     */
    private val application get() = RuntimeEnvironment.getApplication() as AndroidApplication
    private val component get() = application.appComponent as AppComponent

    private fun link(url: String): Intent {
        // A returning user (onboarding and the tutorial done), who starts on the song list.
        component.preferences.setPushRegistered(true)
        component.preferences.setMetronomeEnabled(true)
        // Sent as a view intent, the way a tapped link opens the app.
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    @Test
    fun anUnlockLinkGrantsPremiumUntilItsDurationEnds() {
        val run = StartRun()
        // The launch time bounds the expected expiry from below.
        val before = System.currentTimeMillis()
        // A duration of 3600 s is 3 600 000 ms. If the launch starts at time T, the expiry must
        // land between T + 3 600 000 and the current time + 3 600 000, as the range below checks.
        run.launch(intent = link("https://promo.example/unlockpro?duration=3600")).get().finish()
        assertEquals(Either.Right(true), component.hasPremium.execute())
        val storage = SharedPrefsPremiumStorage(application)
        assertTrue(storage.premiumExpirationTimestamp in before + 3600_000L..System.currentTimeMillis() + 3600_000L)
        // Once the hour has passed, the next start takes premium back.
        storage.premiumExpirationTimestamp = System.currentTimeMillis() - 1
        // This start finds the expiry 1 ms in the past.
        run.launch()
        assertEquals(Either.Right(false), component.hasPremium.execute())
    }

    @Test
    fun anUnlockLinkWithoutTimeLeftOrAnotherLinkGrantsNothing() {
        val run = StartRun()
        // With 0 seconds there is no time left, so premium is not granted.
        run.launch(intent = link("https://promo.example/unlockpro?duration=0")).get().finish()
        assertEquals(Either.Right(false), component.hasPremium.execute())
        // The same duration on a path other than unlockpro is ignored.
        run.launch(intent = link("https://promo.example/songs?duration=3600"))
        assertEquals(Either.Right(false), component.hasPremium.execute())
        // The expiry timestamp was never written, so it still reads 0.
        assertEquals(0L, SharedPrefsPremiumStorage(application).premiumExpirationTimestamp)
    }
}
