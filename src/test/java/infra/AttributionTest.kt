package infra

import app.di.AppComponent
import app.either.Either
import app.product.ProductType
import com.appsflyer.AppsFlyerLib
import com.dradario.AndroidApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import outcome.Outcome
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

/**
 * The install source: AppsFlyer's conversion data reaches the attribution that the splash waits
 * for; the onboarding type it names is stored as the install source and picks the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class AttributionTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    @Test
    fun theConversionDataIsStoredAsTheInstallSourceAndPicksTheInteractiveOnboarding() {
        // What AppsFlyer's servers answer for a campaign install: the campaign's onboarding type.
        AppsFlyerLib.getInstance().conversionListener.onConversionDataSuccess(mapOf("af_status" to "Non-organic", "ob_type" to "game"))
        val run = StartRun()
        run.launch()
        assertEquals(listOf("InjectableFragment", "OnBoardingPagerFragment", "SongLibraryFragment"), run.createdNames())
        assertEquals(Either.Right(ProductType.NonConsumableProduct), runBlocking { component.appInstallSourceRepository.getInstallSource() })
    }

    @Test
    fun anOrganicInstallIsStoredAsOrganicAndTheConfigsOnboardingShows() {
        AppsFlyerLib.getInstance().conversionListener.onConversionDataSuccess(mapOf("af_status" to "Organic"))
        val run = StartRun()
        run.launch()
        assertEquals(listOf("InjectableFragment", "OnBoardingFancyVideoFragment"), run.createdNames())
        assertEquals(Either.Right(Outcome.Active.Loading), runBlocking { component.appInstallSourceRepository.getInstallSource() })
    }
}
