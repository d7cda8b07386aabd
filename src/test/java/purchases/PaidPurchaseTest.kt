package purchases

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.util.AnalyticsProvider
import app.di.AppComponent
import app.either.Either
import com.android.billingclient.api.PaidStore
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

/** A subscription paid for on the paywall (the store set to paid by the test) through the program's billing chain. */
@RunWith(RobolectricTestRunner::class)
class PaidPurchaseTest {

    @get:Rule
    val store = PaidStore()

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private fun topScreen(activity: GoogleActivity) = activity.supportFragmentManager.fragments.last { it.isVisible }.javaClass.simpleName

    private fun premiumRow(activity: GoogleActivity): View {
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        return (0 until songs.childCount).map { songs.getChildAt(it) }
            .first { row -> row.findViewById<TextView?>(R.id.songName)?.text == "Symphony No. 9" }
    }

    @Test
    fun aSubscriptionBoughtOnThePaywallMakesTheUserPremiumAndTheNextStartRestoresIt() {
        store.pay()
        val run = StartRun()
        val controller = run.launchReturningUser().let { activity ->
            activity.onBackPressed()
            run.settle(3)
            run.press(activity.findViewById(R.id.purchaseButton))
            assertEquals("SubscriptionFragment", topScreen(activity))
            val before = AnalyticsProvider.getInstance().events.size
            run.press(activity.findViewById(R.id.purchaseButton))
            // The purchase analyst logs the purchase as completed (the paid 3-day trial starts), not as cancelled.
            val logged = AnalyticsProvider.getInstance().events.drop(before).map { it.first }
            assertTrue(logged.toString(), logged.containsAll(listOf("subs_purchase_completed", "start_trial")) && "subs_purchase_cancelled" !in logged)
            // The store recorded the purchase and the app acknowledged it; the paywall closed.
            assertEquals(listOf("piano.crush.yearly.trial.3days.89"), store.owned().flatMap { it.products })
            assertTrue(store.owned().single().isAcknowledged)
            assertEquals(Either.Right(true), component.hasPremium.execute())
            assertEquals("SelrovexFragment", topScreen(activity))
            // A premium song opens the game's instrument picker, not the upsell.
            run.press(premiumRow(activity))
            assertEquals("InstrumentListFragment", topScreen(activity))
            activity
        }
        controller.finish()
        run.settle(1)
        // The next start's restore finds the purchase, so the user stays premium.
        val next = run.launch().get()
        assertEquals(Either.Right(true), component.hasPremium.execute())
        assertEquals(1, store.owned().size)
        next.finish()
    }
}
