/*
 * Follows a purchase cancel from request to completion. The PaidStore rule owns the subscription
 * before the first start, so the returning user is premium. CancelPurchaseActivity, started with
 * the sku as an extra, writes a cancel request into CancelPurchaseStorage, shows a toast and
 * finishes at once. The next launch reads that request, consumes the purchase and clears the
 * request, so premium is gone. The order matters: each check depends on the state left by the step
 * before.
 */
package purchases

import android.content.Intent
import app.di.AppComponent
import app.either.Either
import billing.CancelPurchaseStorage
import com.android.billingclient.api.PaidStore
import com.dradario.AndroidApplication
import com.dradario.inapplibrary.CancelPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import start.StartRun

/** The in-app library's cancel trampoline: it stores a cancel request, and the next start cancels (consumes) the purchase. */
@RunWith(RobolectricTestRunner::class)
class CancelPurchaseTest {

    /**
     * A JUnit rule, run around the test; the test owns and lists purchases through it.
     */
    @get:Rule
    val store = PaidStore()

    private val application get() = RuntimeEnvironment.getApplication() as AndroidApplication
    private val component get() = application.appComponent as AppComponent

    @Test
    fun theCancelActivityStoresTheSkuAndTheNextStartCancelsItsPurchase() {
        // The same sku is owned in the store and passed as the cancel extra, so the request points
        // at the owned purchase.
        val sku = "piano.crush.yearly.trial.3days.89"
        store.own(sku)
        val run = StartRun()
        // Finishing the first activity lets the later launch run as a fresh start that reads the
        // stored request.
        run.launchReturningUser().finish()
        assertEquals(Either.Right(true), component.hasPremium.execute())

        // The sku goes in under the "sku" extra, which is the key the activity stores from.
        val cancel = Robolectric.buildActivity(CancelPurchaseActivity::class.java, Intent().putExtra("sku", sku)).setup().get()
        assertTrue(cancel.isFinishing)
        assertEquals("Well done! Launch the app for finish canceling.", ShadowToast.getTextOfLatestToast())
        // A new storage over the application reads back what the activity wrote.
        val request = CancelPurchaseStorage(application)
        assertTrue(request.isNeedToCancel())
        assertEquals(sku, request.getSkuForCancel())

        // This start is the one that consumes the purchase, leaving the store empty and the
        // request cleared.
        run.launch()
        assertEquals(emptyList<Any>(), store.owned())
        assertFalse(request.isNeedToCancel())
        assertEquals(Either.Right(false), component.hasPremium.execute())
    }
}
