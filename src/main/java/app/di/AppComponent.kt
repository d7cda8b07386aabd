package app.di

import app.notification.trigger.DayNotificationUseCase
import daysbetween.DaysSinceInstallUseCase
import daysbetween.DaysSinceTimeUseCase
import daysbetween.DaysBetweenTimesUseCase
import app.feature4.FirstDayNotificationRepository
import app.mapper2.TriggerNotificationTypeMapper
import app.notification.trigger.InstrumentTriggerUseCase
import app.notification.trigger.IxreRioTriggerUseCase
import app.loader.RetentionNotificationReschedule
import app.billing6.EmptyEvent
import app.instruments2.SongDataRepository
import app.song.mapping.SongWithInfoMapper
import app.song.mapping.LockTypeMapper
import app.song.mapping.LockTypeEntityMapper
import app.song.mapping.SongWithCategoryMapper
import di.providers.CategoryInfoMapper
import di.providers.SongCategoriesMapper
import app.integration.LocalizedCategoryNames
import app.instruments2.InstrumentsRepositoryImpl
import app.repository.ResourceStore
import app.content.InstrumentRepositoryImpl
import app.injection.promo.FullInstrumentDataMapper
import app.injection.promo.GameSkinDataMapper
import app.injection.promo.UnlockConditionDataMapper
import app.progress.GameProgressSyncer
import app.settings3.SaveGamePreferences
import app.lorveza.GameProgressUseCase
import app.lorveza.GetAllSongs
import app.feed.StarsCountUseCase
import app.bass.BassAudio
import app.bass.BassMusicPlayer
import app.instrument.audio.SoundFontCache
import com.dradario.piano.android.audio.AudioManager
import app.sound.usecase.StopAllSoundsUseCase
import app.consent.ConsentCheckUseCase
import app.sound.usecase.StopAssetSoundsUseCase
import audio2.SoundPoolEffectPlayer
import app.advertising.AdvertisingIdProvider
import com.dradario.piano.domain.entity.EntityBase
import app.analytics.purchase.PurchaseAnalytics as PurchaseAnalyst
import app.integration.EventFilterRegistrar
import app.feature3.SellatorEnabledStore
import app.integration.SubscriptionStatusChecker
import app.subscription2.SubscriptionChecker
import purchase2.SellatorChecker
import app.info.AppInfoModel
import di.singletons.InMemoryBooleanPreference
import java.util.Locale
import app.attribution.AttributionDataUseCase
import app.attribution.TimedAttributionUseCase
import app.consent.feature.ConsentFeatureUseCase
import app.consent2.ConsentFlow
import app.consent3.AppResolver
import app.feature3.Common1DayNotificationProvider
import app.feature3.PrivacySettingsRepository
import app.feature4.OnBoardingFeatureProvider
import app.integration.ConsentManager
import app.integration.LocalNotificationFactory
import app.loader.NotificationScheduler
import app.loader.RetentionDateProvider
import app.loader.RetentionNotificationSchedule
import app.mapper.OnBoardingSubscriptionPeriodMapper
import app.mapper3.PrivacyParamsMapper
import app.mappers.UserConsentPrivacyParamsMapper
import app.notification2.LocalNotificationController
import app.onboarding.OnboardingPushListener
import app.onboarding.mapping.OnBoardingAudioPackMapper
import app.onboarding.mapping.OnBoardingTypeMapper
import app.onboarding3.LoadInterstitialUseCase
import app.onboarding5.AppEventUseCase
import app.onboarding5.OnBoardingFeatureLoader
import app.platform.ReturnToOnboardingNotificationProvider
import app.repository.LocalStore
import app.screens2.BoardingPassEventRouter
import app.services3.Listener
import app.services3.ServiceGraph
import app.services3.ServiceSetup
import attribution.AttributionTypeResolver
import com.dradario.piano.data.feature.Common1DayNotificationFeature
import com.dradario.piano.data.repository.SettingsRepository
import di.singleton.FacebookInstallSourceMapper
import gdpr.config.GdprEnvironment
import app.ixrerio.mapping.IxreRioMapper
import app.award.AwardModelMapper
import app.mapper2.IxreRioAwardMapper
import app.content.IxreRioRepositoryImpl
import androidx.media.a_2
import app.billing6.Product
import app.core.ConfigState
import app.core.NonInstantiableBase
import app.di4.ModuleConstants
import app.di4.PromoFlagLoader
import app.dailyrewards.TaskSyncUseCase
import app.eventstream.SyncEvent
import app.feature4.DailyMissionRepository
import notification.GetLocalNotificationIdByValue
import com.dradario.piano.android.resolver.CommonLocalNotificationWorker_MembersInjector
import com.dradario.piano.android.worker.ResetDailyMissionWorker_MembersInjector
import app.di4.GameItemsLoader
import app.di4.PromoManagerFactory
import app.feature2.FeatureRepository
import app.feature4.IxreRioRepository
import app.logging.AndroidLogger
import app.providers.HasPremium
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import premium.PremiumStatusProvider
import promo.controller.ConfigPromoController
import purchase.ActivityResultListener
import app.di4.AnalyticsAdapter
import analytics.appsflyer.ConversionListener
import analytics.common.CommonAnalyst
import analytics.events.EventTriggerMatcher
import analytics4.AnalyticsSenderProxy
import analytics4.ListenerAnalyst
import analytics4.StAnalystBridge
import analytics6.EventSink
import analytics6.SessionStartFilter
import anr.AnrWatchdog
import app.analytics.usecase.SendAnalyticsUseCase
import app.analytics11.AppStorageHolder
import app.analytics14.PayerPredictionTracker
import app.award.AwardEntityMapper
import app.content.TaskRepository
import app.daily.DailyMissionResetManager
import app.dailyrewards.ResetTimeProvider
import app.dailyrewards.SaveLastSeenDateUseCase
import app.helpers.AppHelpers
import app.di2.AmplitudaApiKeyProvider
import app.di2.AnalyticsKeyProvider
import app.di2.AppProvidesModule
import app.di2.StoreTypeProvider
import app.di4.GameMarketInfoProvider
import app.billing6.GameConfig
import app.scene.ActorUtils
import app.di2.AppsFlyerIdProvider
import app.di2.EventSubscribersProvider
import app.di4.AnalystFactory
import app.di4.AnalyticsModule
import app.di4.CommonAnalystFactory
import app.factories.DeferredDeepLinkListener
import app.factory2.DefaultNotificationChannel
import app.instruments2.CloudDataSource
import app.integration.AssetFileSource
import app.bratazo.LanviTecTracker
import app.content.AssetsRepositoryImpl
import app.content.AssetPathConfig
import app.repository.AudioSource
import app.integration.LocalNotificationScheduler
import app.integration.LocaleProvider
import app.integration.NetworkStatus
import app.loader.UnsubscribeOfferScheduler
import app.mapper.DurationTypeMapper
import app.mapper.TaskMapper
import app.mapper.TaskStateEntityMapper
import app.mapper.TaskStateToEntityMapper
import app.mapper.TaskTypeToEntityMapper
import app.platform.UnsubscribeNotificationProvider
import app.preferences2.MigrateAllStarsCountIfNeeded
import app.push.PushAnalytics
import app.push2.PushOpenedListener
import app.settings3.AppPreferences
import app.settings3.StarsPreferences
import app.settings3.TasksPreferences
import app.settings3.TimestampPreference
import com.dradario.AndroidApplication
import com.dradario.BaseApplicationMembersInjector
import com.dradario.piano.android.CommonApplicationMembersInjector
import com.dradario.piano.android.SharedPrefsStore
import com.dradario.piano.android.worker.LocalNotificationWorker
import com.dradario.piano.android.worker.ResetDailyMissionWorker
import com.dradario.piano.games.music.keyboard.R
import content.api.ContentApi
import dagger.internal.DoubleCheck
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ds.UserSessionManager
import errorreporting.ExceptionLogger
import intent.NewIntentData
import javax.inject.Provider
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import task.repository.TaskRepositoryImpl
import ui.dialog.DismissAction
import unsubscribelogging.UnsubscribeEventLogger

/**
 * The application's component, written by hand in the shape Dagger generates: builder() takes the
 * AppProvidesModule, and build() gives the DailyComponent. Application-wide objects are made once,
 * on first use; inject() fills the application's fields through its members-injectors, and
 * gameComponentBuilder() makes each activity's GameComponent on top of this one.
 */
class AppComponent private constructor(private val module: AppProvidesModule) : DailyComponent {

    class Builder {
        private var module: AppProvidesModule? = null

        fun module(module: AppProvidesModule): Builder = apply { this.module = module }

        fun build(): DailyComponent = AppComponent(checkNotNull(module) { "AppProvidesModule must be set" })
    }

    val application get() = module.provideApplication()
    val database by lazy { module.providePianoCrushDatabase() }
    /** The game's market, package and tablet flag, read by the libGDX game's ad config. */
    val gameConfig by lazy {
        GameMarketInfoProvider(ActorUtils(), { StoreTypeProvider(module).get() as GameConfig.Market }, { application }).get()
    }
    val typedPreferences by lazy { SharedPrefsStore(application, application.packageName) }
    val preferences by lazy { AppPreferences(typedPreferences) }
    val starsPreferences by lazy { StarsPreferences(typedPreferences) }
    val tasksPreferences: TimestampPreference by lazy { TasksPreferences(typedPreferences) }

    val amplitudeAnalyst by lazy {
        AppStorageHolder(application, AmplitudaApiKeyProvider(module) { application }.get(), false, SessionStartFilter(false), true, 0)
    }
    val userSessionManager by lazy { UserSessionManager(application) }
    val eventTriggerMatcher by lazy { EventTriggerMatcher() }
    val commonAnalyst by lazy {
        CommonAnalystFactory(
            AnalyticsModule(), { application }, { true }, AppsFlyerIdProvider(module) { application },
            { ConversionListener() }, AnalyticsKeyProvider(module) { application }
        ).get() as CommonAnalyst
    }

    /** The app-wide analyst: the common, promo-listener and Amplitude analysts and the event subscribers, decorated. */
    val analyst: EventSink by lazy {
        AnalystFactory(
            AnalyticsModule(), { application }, { commonAnalyst }, { listenerAnalyst }, { userSessionManager },
            { amplitudeAnalyst }, EventSubscribersProvider(module) { eventTriggerMatcher }
        ).get() as EventSink
    }
    val analyticsSenderProxy by lazy { AnalyticsSenderProxy() }

    /** Hands the analytics events to the promo controller, which registers itself as its listener. */
    val listenerAnalyst by lazy { ListenerAnalyst() }
    val promoEventsChannel by lazy { Channel<NonInstantiableBase>(Channel.UNLIMITED) }
    /** The promo impressions that the song list listens to. */
    val promoShownChannel by lazy { Channel<EntityBase>(Channel.CONFLATED) }
    /** The config's in-app products: the promos and each activity's store read their own subscription. */
    val productsChannel by lazy { ConflatedBroadcastChannel<List<Product>>() }
    /** The store's public key that purchases are verified with: this build has none, so no purchase passes. */
    val billingPublicKey: String = ""
    val premiumStatusProvider by lazy {
        PremiumStatusProvider(HasPremium(preferences), dagger.Lazy<ActivityResultListener> { error("the purchaser lives in the activity") })
    }

    /** The remote config and promos: built on the main thread, it loads the config at once. */
    val promoController: ConfigPromoController by lazy {
        (PromoManagerFactory(
            ModuleConstants(), { application.getString(R.string.promo_config_url) }, { productsChannel.openSubscription() }, { application },
            { AndroidLogger() }, { analyticsSenderProxy }, { premiumStatusProvider }, { promoEventsChannel }, { listenerAnalyst },
            { localeResolver }, { assetsResolver }, { lanviTec }
        ).get() as ConfigPromoController).also { controller ->
            // Sends the products once the config is parsed (getInAppModules blocks until then).
            scope.launch(Dispatchers.IO) { GameItemsLoader(controller, productsChannel).load() }
        }
    }
    /** On the first day after install, points the day-one notification at the trigger the config names. */
    fun dayNotificationUseCase() = DayNotificationUseCase(
        DaysSinceInstallUseCase(AppResolver(application), DaysSinceTimeUseCase(DaysBetweenTimesUseCase())),
        FirstDayNotificationRepository(featureStore, localNotificationFactory, TriggerNotificationTypeMapper()),
        InstrumentTriggerUseCase(instrumentRepository, StarsCountUseCase(starsPreferences), localNotificationFactory),
        IxreRioTriggerUseCase(ixreRioRepository, localNotificationFactory),
        RetentionNotificationReschedule(RetentionDateProvider(), localNotificationScheduler),
        localNotificationScheduler
    )

    /** The application's coroutine scope (CommonApplication is one). */
    val scope get() = a_2.e()
    val configInitializedDeferred: Deferred<ConfigState> by lazy { scope.async { PromoFlagLoader(promoController).load() } }
    val featureStore by lazy { FeatureRepository(promoController, configInitializedDeferred) }
    val stAnalystBridge by lazy { StAnalystBridge(analyst, analyticsSenderProxy) }
    val sendAnalytics by lazy { SendAnalyticsUseCase(stAnalystBridge) }
    val dailyMissionResetManager by lazy {
        DailyMissionResetManager(
            application, ResetTimeProvider(tasksPreferences), ResetDailyMissionWorker::class.java,
            AppHelpers, SaveLastSeenDateUseCase(tasksPreferences)
        )
    }

    val networkStatus by lazy { NetworkStatus(application) }
    val lanviTec by lazy { LanviTecTracker(application) }
    val localeResolver by lazy { LocaleProvider(application) }
    /** The content server's API; its address is the content_base_url setting. */
    val contentApi: ContentApi by lazy {
        Retrofit.Builder()
            .baseUrl(application.getString(R.string.content_base_url))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ContentApi::class.java)
    }
    val assetsResolver by lazy { AssetFileSource(application.assets) }
    val assetPathConfig by lazy { AssetPathConfig() }
    val audioSource: AudioSource by lazy { AssetsRepositoryImpl(localeResolver, assetsResolver, assetPathConfig) }
    val songFileStore by lazy { module.provideFilesRepository(assetPathConfig, ConsentCheckUseCase(preferences, consentManager)) }
    val cloudDataSource by lazy { CloudDataSource(networkStatus, DoubleCheck.lazy(Provider { contentApi })) }
    internal val taskPersistentDataStore by lazy { TaskRepositoryImpl(localeResolver, database.trackDao(), tasksPreferences, audioSource) }

    // Songs and instruments: the content server's data kept in the Room database.
    val hasPremium by lazy { HasPremium(preferences) }
    val contentSyncChannel by lazy { Channel<EmptyEvent>(Channel.CONFLATED) }
    internal val songPersistentDataStore by lazy { SongDataRepository(localeResolver, database, preferences, audioSource) }
    val songWithInfoMapper by lazy { SongWithInfoMapper(LockTypeMapper()) }
    val songRepository by lazy {
        ua.SongRepositoryImpl(
            cloudDataSource, cloudDataSource, songPersistentDataStore, songWithInfoMapper, LockTypeEntityMapper(),
            SongWithCategoryMapper(songWithInfoMapper, CategoryInfoMapper()), SongCategoriesMapper(songWithInfoMapper),
            preferences, contentSyncChannel, hasPremium, LocalizedCategoryNames(application), CategoryInfoMapper()
        )
    }
    internal val instrumentPersistentDataStore by lazy { InstrumentsRepositoryImpl(localeResolver, database.songStatsDao(), audioSource, preferences, preferences) }
    val instrumentRepository: ResourceStore by lazy {
        InstrumentRepositoryImpl(
            cloudDataSource, instrumentPersistentDataStore,
            FullInstrumentDataMapper(GameSkinDataMapper(), UnlockConditionDataMapper()), cloudDataSource, preferences
        )
    }
    val gameProgressSyncer by lazy {
        GameProgressSyncer(
            SaveGamePreferences(typedPreferences), songPersistentDataStore, instrumentPersistentDataStore,
            GameProgressUseCase(StarsCountUseCase(starsPreferences), sendAnalytics, GetAllSongs(songRepository))
        )
    }

    // Sound: the sound fonts, the music player and the sound effects.
    val bassAudio: BassAudio by lazy { SoundFontCache(application) }
    val bassMusicPlayer by lazy { BassMusicPlayer(application, bassAudio) }
    val soundEffectPlayer by lazy { SoundPoolEffectPlayer(application) }
    val audioManager by lazy { AudioManager(StopAllSoundsUseCase(StopAssetSoundsUseCase(soundEffectPlayer), bassMusicPlayer)) }

    val taskRepository by lazy {
        TaskRepository(
            cloudDataSource, taskPersistentDataStore,
            tasksPreferences, TaskMapper(AwardEntityMapper(), TaskStateEntityMapper()), TaskTypeToEntityMapper(),
            TaskStateToEntityMapper(), DurationTypeMapper()
        )
    }
    val ixreRioRepository by lazy {
        IxreRioRepositoryImpl(
            app.rewards.IxreRioRepositoryImpl(database, database.scoreDao(), audioSource),
            IxreRioMapper(AwardEntityMapper()), AwardModelMapper(), IxreRioRepository(featureStore, IxreRioAwardMapper())
        )
    }
    // The onboarding feature, consent, attribution and return push.
    private val onBoardingFeatureProvider by lazy {
        OnBoardingFeatureProvider(featureStore, OnBoardingAudioPackMapper(), OnBoardingTypeMapper(), OnBoardingSubscriptionPeriodMapper())
    }
    val onBoardingFeature: LocalStore get() = onBoardingFeatureProvider
    val loadInterstitialUseCase get() = LoadInterstitialUseCase(onBoardingFeatureProvider)
    val localNotificationFactory by lazy { LocalNotificationFactory(application) }
    val retentionNotificationSchedule by lazy { RetentionNotificationSchedule(RetentionDateProvider(), localNotificationScheduler) }
    val notificationScheduler by lazy {
        NotificationScheduler(
            retentionNotificationSchedule, preferences,
            Common1DayNotificationProvider(featureStore, Common1DayNotificationFeature::class, localNotificationFactory), localNotificationFactory
        )
    }

    /** One consent manager: creating it starts the consent check, at the consent_base_url setting. */
    val consentManager by lazy {
        ConsentManager(
            analytics.AnalyticsAdapter(analyst), GdprEnvironment.PROD, application.getString(R.string.consent_base_url), AdvertisingIdProvider(application),
            AppResolver(application), UserConsentPrivacyParamsMapper(), newIntentDataFlow
        )
    }
    val consentFlow get() = ConsentFlow(ConsentFeatureUseCase(PrivacySettingsRepository(featureStore, PrivacyParamsMapper())), consentManager)
    val timedAttributionUseCase get() = TimedAttributionUseCase(
        AttributionTypeResolver(attributionDataChannel.openSubscription()),
        AttributionDataUseCase(attributionDataChannel.openSubscription(), OnBoardingFeatureLoader(onBoardingFeatureProvider)),
        appInstallSourceRepository
    )
    val returnPushHandler by lazy {
        LocalNotificationController(
            application, onBoardingFeatureProvider, OnboardingPushListener(application, analyst, PushAnalytics(application, analyst)),
            ReturnToOnboardingNotificationProvider(application), DefaultNotificationChannel()
        )
    }
    val serviceGraph by lazy { ServiceGraph.Companion.create(application, AnalyticsAdapter(stAnalystBridge), ServiceSetup.Configuration()) }

    /** The onboarding's analytics: each result goes to every tracker of the service graph, which takes the ones of its type. */
    val onBoardingController by lazy {
        AppEventUseCase(BoardingPassEventRouter(Listener { result ->
            with(serviceGraph) { listOf(network, storage, events, metrics, cache, reporter, tracker) }.forEach { it.onResult(result) }
        }))
    }
    /** Whether a song was played to its end in this run; the launch clears it. */
    val gameFinishedState by lazy { InMemoryBooleanPreference() }

    /** The app's version, platform and locale, for the loading-screen event. */
    val appInfoModel: AppInfoModel
        get() = Locale.getDefault().let {
            AppInfoModel(application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty(), "android", it.language, it.country)
        }
    val appInstallSourceRepository by lazy { SettingsRepository(preferences, FacebookInstallSourceMapper()) }
    // Purchases: the store's products, the purchase analytics and the subscription check.
    val promoEventsSwitcher by lazy { EventFilterRegistrar(promoController) }
    val purchaseAnalyticsTracker by lazy { module.providePurchaseStore(PurchaseAnalyst(application, analyst)) }
    val sellatorChecker get() = SellatorChecker(SellatorEnabledStore(featureStore), SubscriptionStatusChecker(SubscriptionChecker(application)))
    // Each attribution reader gets its own subscription to the latest attribution data.
    val attributionDataChannel by lazy { ConflatedBroadcastChannel<Map<String, Any?>>() }
    /** Told after each daily-mission reset; each daily missions screen reads its own subscription. */
    val taskSyncEvents by lazy { BroadcastChannel<SyncEvent>(Channel.BUFFERED) }
    val newIntentDataFlow by lazy { MutableSharedFlow<NewIntentData>() }
    val localNotificationScheduler by lazy {
        LocalNotificationScheduler(
            application, newIntentDataFlow, PushAnalytics(application, analyst), DefaultNotificationChannel(), LocalNotificationWorker::class.java
        )
    }

    override fun inject(application: AndroidApplication) {
        CommonApplicationMembersInjector.injectUserSessionManager(application, userSessionManager)
        CommonApplicationMembersInjector.injectOneSignalNotificationOpenedHandler(
            application, PushOpenedListener(PushAnalytics(application, analyst))
        )
        CommonApplicationMembersInjector.injectAnrDetector(application, anr.RepositoryProvider { stAnalystBridge }.get() as AnrWatchdog)
        CommonApplicationMembersInjector.injectFirebasePredictionManager(application, PayerPredictionTracker(application))
        CommonApplicationMembersInjector.injectCommonEventLogger(application, AnalyticsAdapter(stAnalystBridge))
        CommonApplicationMembersInjector.injectFacebookAppLinkListener(
            application, DeferredDeepLinkListener(attributionDataChannel, sendAnalytics)
        )
        CommonApplicationMembersInjector.injectUnsubscribeEventListener(
            application,
            DismissAction(UnsubscribeOfferScheduler(localNotificationScheduler, UnsubscribeNotificationProvider(application), preferences))
        )
        CommonApplicationMembersInjector.injectUnsubscribeEventLogger(application, UnsubscribeEventLogger(analyst))
        CommonApplicationMembersInjector.injectBetterTextViewFallbackListener(application, ExceptionLogger(stAnalystBridge))
        BaseApplicationMembersInjector.injectUserPreferences(application, preferences)
        BaseApplicationMembersInjector.injectSendAnalyticsUseCase(application, sendAnalytics)
        BaseApplicationMembersInjector.injectMigrateAllStarsCountIfNeeded(
            application, MigrateAllStarsCountIfNeeded(database.songDao(), starsPreferences)
        )
        BaseApplicationMembersInjector.injectDailyMissionResetManager(application, dailyMissionResetManager)
    }

    override fun injectResetDailyMissionWorker(worker: ResetDailyMissionWorker) {
        ResetDailyMissionWorker_MembersInjector.injectMissionStore(worker, dailyMissionResetManager)
        ResetDailyMissionWorker_MembersInjector.injectMissionClock(
            worker, TaskSyncUseCase(taskRepository, DailyMissionRepository(featureStore), taskSyncEvents)
        )
    }

    override fun injectLocalNotificationWorker(worker: LocalNotificationWorker) {
        CommonLocalNotificationWorker_MembersInjector.injectManager(worker, localNotificationScheduler)
        CommonLocalNotificationWorker_MembersInjector.injectSettings(worker, GetLocalNotificationIdByValue())
    }

    override fun gameComponentBuilder(): GameComponent.Builder = ActivityComponent.Builder(this)

    override fun faqComponentBuilder(): FaqInjector.Builder = FaqComponent(this)

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
