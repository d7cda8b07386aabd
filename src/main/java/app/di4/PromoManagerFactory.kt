/*
 * Assembles the promo controller. It picks a bundled promo config for the current locale, builds a
 * ConfigManager around it and wraps that in a ConfigPromoController. Two coroutines on
 * Dispatchers.IO keep the controller fed. One replays promo events into a BehaviorSubject, whose
 * first ReadyToPromoEvent completes the Completable given to the controller. The other pushes each
 * product list into controller.products. The controller is registered with the event listener
 * before it is returned.
 */
package app.di4

import android.app.Application
import analytics4.AnalyticsSenderProxy
import analytics4.ListenerAnalyst
import analytics.AnalyticsTracker
import dagger.internal.Factory
import kotlinx.coroutines.channels.ReceiveChannel as ContentSyncChannel
import kotlinx.coroutines.channels.ReceiveChannel as ProductsChannel
import kotlinx.coroutines.channels.consumeEach
import com.dradario.promo.lanvitec.LanviTecNavigator
import app.config3.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.NonInstantiableBase
import app.core.ReadyToPromoEvent
import javax.inject.Provider
import app.flowutil.englishLanguage
import app.logging.Logger2
import app.billing6.Product
import promo.controller.ConfigPromoController
import app.consent3.AssetsResolver
import app.consent3.LocaleResolver
import io.reactivex.subjects.BehaviorSubject

class PromoManagerFactory(
    private val module: ModuleConstants,
    private val configUrl: Provider<String>,
    private val productsChannel: Provider<ProductsChannel<List<Product>>>,
    private val application: Provider<Application>,
    private val promoLogger: Provider<Logger2>,
    private val stAnalystSender: Provider<AnalyticsSenderProxy>,
    private val billingController: Provider<AnalyticsTracker>,
    private val eventsReceiveChannel: Provider<ContentSyncChannel<NonInstantiableBase>>,
    private val promoOnEventListener: Provider<ListenerAnalyst>,
    private val localeResolver: Provider<LocaleResolver>,
    private val assetsResolver: Provider<AssetsResolver>,
    private val lanviTec: Provider<LanviTecNavigator>
) : Factory<Any> {

    override fun get(): Any {
        val configUrl = configUrl.get()
        val productsChannel = productsChannel.get()
        val app = application.get()
        val promoLogger = promoLogger.get()
        val stAnalyticSender = stAnalystSender.get()
        val billingController = billingController.get()
        val eventsReceiveChannel = eventsReceiveChannel.get()
        val promoOnEventListener = promoOnEventListener.get()
        val localeResolver = localeResolver.get()
        val assetsResolver = assetsResolver.get()
        val navigator = lanviTec.get()

        val locale = localeResolver.currentLocale

        // Falls back to the default language when no promo config is bundled for the current one
        val promoConfigPath = "data/promos/${locale.language}.json"
        // For example, with locale language de and data/promos/de.json present, the path stays
        // data/promos/de.json. If that file is missing, the path becomes the englishLanguage file.
        val basePromoConfigPath = if (assetsResolver.hasAsset("data/promos", "${locale.language}.json")) {
            promoConfigPath
        } else {
            "data/promos/${englishLanguage}.json"
        }

        val configManager = ConfigManager(
            app,
            configUrl,
            stAnalyticSender,
            billingController,
            navigator,
            logger = promoLogger,
            loadConfigBehaviour = 0,
            defaultConfigAssetFilePath = basePromoConfigPath
        )

        // The BehaviorSubject keeps the latest event. A ReadyToPromoEvent emitted before the
        // filter below is subscribed is therefore still seen, as long as it is the most recent
        // event.
        val configSubjects: BehaviorSubject<NonInstantiableBase> = BehaviorSubject.create()
        androidx.media.a_2.e().launch(Dispatchers.IO) {
            // consumeEach loops until the channel closes and cancels the channel when the loop
            // ends or fails.
            eventsReceiveChannel.consumeEach { configSubjects.onNext(it) }
        }

        // firstElement().ignoreElement() turns the first ReadyToPromoEvent into completion and
        // drops every later event.
        val promoController = ConfigPromoController(configManager, configSubjects.filter { it == ReadyToPromoEvent }.firstElement().ignoreElement())
        promoOnEventListener.setListener(promoController)

        androidx.media.a_2.e().launch(Dispatchers.IO) {
            productsChannel.consumeEach { products ->
                promoController.products = products
            }
        }

        return promoController
    }

}
