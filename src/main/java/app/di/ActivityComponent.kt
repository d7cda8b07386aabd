/*
 * Builds and holds the activity-scoped object graph: navigation, ads, billing and product ids,
 * promos, rewarded video, song and award use cases, and a builder for each screen's injector. Most
 * shared objects are lazy vals, made once per component and reused wherever they are passed.
 * Getters such as promoHandlers, triggerScreenUseCase and launchUseCase, and functions such as
 * splashPresenter and jalviTorUseCase, build fresh objects on every call. A few holders, among
 * them restoreState and rewardedVideoStateHolder, go both to the activity in inject and to
 * presenters, which is how those parts share state. Each subcomponent builder receives this
 * component together with the AppComponent.
 */
package app.di

import app.base.BaseGdxGame
import app.di.services.GameConfigMapper
import app.di.services.GameConfigProvider
import app.di.services.ServiceProvider
import androidx.fragment.app.FragmentActivity
import app.di.providers.IsTutorialFinishedAction
import app.inject2.PianoScreenNavigator
import app.integration.LanviTecLauncher
import app.navigation.OpenScreenRequestAction
import app.screens2.ScreenKeepAwakeController
import app.session.LastSeenStamper
import app.state.FlagStateImpl
import com.dradario.piano.BaseActivityMembersInjector
import com.dradario.piano.GoogleActivity
import com.badlogic.gdx.backends.android.GdxActivity_MembersInjector
import com.dradario.piano.android.CommonActivityMembersInjector
import kotlinx.coroutines.flow.MutableStateFlow
import mvp.RestorePresenter
import mvp.RestoreState
import app.deeplink.DeepLinkHandler
import app.callback2.MapCallback
import app.promo.handler.PromoImpressionHandler
import app.rating.MarkAppRatedAction
import app.di2.AppModule
import app.di2.ReviewUsSubscriberFactory
import app.di2.ReviewUsSubscribersFactory
import app.feature4.ReviewUsTriggerEventsProvider
import app.mapper.AnalyticsEventMapper
import analytics7.PurchaseAnalytics
import app.billing.BillingController
import app.di5.UpdateInstrumentsUseCase3
import app.feature3.CommonUnsubscribeOfferRepository
import app.navigation.OpenScreensAction
import app.navigation.OpenScreensUseCase
import app.notification.trigger.TriggerScreenUseCase
import app.providers.PreferencesPremiumStateUpdater
import app.wrappers.CoroutinePurchaseObserver
import domain.actions.ResetResolverAction
import domain.actions.ResolveAction
import notification.GetLocalNotificationIdByValue
import purchase.AndroidPurchaser
import welvovel.PreferenceTaskFetcher
import app.fragments.InjectableFragment
import ui.fragments.BaseInjectedFragment
import app.navigation2.ScreenProvider
import app.screen.data.SplashScreenData
import app.splash.SplashPresenter
import mvp.PurchaseRestorePresenter
import app.song.usecase.LoadSongsUseCase
import app.di5.FetchInstrumentsUseCase
import app.dailyrewards.ResetTasksUseCase
import app.ixrerio.FetchGiftsUseCase
import app.di5.InstrumentSelector
import app.di5.GetSelectedInstrumentId
import app.di5.PremiumInstrumentsUseCase
import app.di5.FilterAvailableInstruments
import app.di5.InstrumentStorage
import app.onboarding3.OnBoardingCheckUseCase
import app.onboarding3.LoadSettingsAction
import app.settings.actions.ReadFlagEffect
import app.onboarding5.ReturnPushStatus
import app.onboarding5.ReturnPushStarter
import app.onboarding3.ShouldShowInterstitialUseCase
import app.onboarding3.LoadPreferencesAction
import app.onboarding3.OnBoardingResetAction
import app.onboarding3.SetInterstitialSeenAction
import ads.usecase.PromoInterstitialUseCase
import app.onboarding3.LaunchScreenUseCase
import app.onboarding3.OnBoardingStatusUseCase
import app.attribution.AppInstallSourceUseCase
import app.launcher.LaunchUseCase
import app.songselect.CanResumeSongUseCase
import app.ixrerio.GiftAvailabilityUseCase
import app.ixrerio.FeatureIxreRioUseCase
import app.feature4.IxreRioRepository
import app.mapper2.IxreRioAwardMapper
import app.usecase2.SessionRefresher
import app.usecase2.AvailabilityChecker
import app.usecase2.InitialDiscountSessionProvider
import app.feature3.SpecialOfferRepository
import app.search.InterstitialPresenter
import app.logging.AndroidLogger
import ads.usecase.AdvtLoadUseCase
import ads.usecase.ShowInterstitialUseCase
import app.screens2.UserConsentListenerBinder
import app.support2.SupportSettingsHandler
import app.navigation.SendEmailAction
import app.consent3.SendEmailResolver
import app.consent3.AppResolver
import app.song.usecase.LoadSongUseCase
import app.feature4.SelrovexRepository
import app.mapper3.LockTypeMapper
import app.services2.SetPremiumUnlockedUseCase
import app.providers.CommonPreferencesPremiumStateUpdater
import app.di3.LockPremiumInstrumentsAction
import app.di5.UpdateInstrumentsUseCase2
import analytics4.CommonEventHandlerInitializer
import app.services3.AndroidCommonEventHandler
import app.dailyrewards.DailyMissionSyncUseCase
import app.feature4.DailyMissionRepository
import app.session.SuspendingLastSeenStamper
import app.dailyrewards.DailyRewardUseCase
import app.dailyrewards.ProgressTasksUseCase
import app.dailyrewards.UpdateTasksStateUseCase
import app.dailyrewards.TaskUpdatedAwardHandler
import daysbetween.DaysSinceTimeUseCase
import daysbetween.DaysBetweenTimesUseCase
import app.progress.ActivityResultListener
import app.factory.GoogleGameProgressResolver
import app.progress.TasksProgressRepository
import app.profile.LoadTaskCountUseCase
import ads.AdvtManager
import ads.MediationAdsManager
import ads.applovin.AppLovinBanner
import ads.applovin.AppLovinInterstitial
import ads.mediation.AdManager
import ads.revenue.AdRevenueForwarder
import app.ads.MaxRevenueTracker
import app.ads3.AdRevenueListeners
import app.di4.AdConfigMapperProvider
import app.di4.AdModule
import app.di4.BannerListenerFactory
import app.di4.InterstitialListenerFactory
import app.di4.RewardedListenerFactory
import analytics4.AnalyticsEventSink
import app.ads.config.AdConfig
import app.ads.config.InterstitialConfig
import app.ads.config.PlacementConfig
import app.di4.AdConfigLoader
import app.integration.InterstitialPromoGate
import app.integration.SessionNumberAdapter
import app.rewarded.RewardedVideoAd
import app.di5.SyncInstrumentsUseCase
import com.dradario.advt.promo.feature.mapper.AdConfigMapper
import com.dradario.piano.games.music.keyboard.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.notification.trigger.RetentionNotificationUseCase
import analytics4.FeatureHolder
import app.feature3.AmplitudeLoggingProvider
import domain.actions.SendPromoEventAction
import domain.actions.ConfigOfferAction
import app.ixrerio.GiftStatusUseCase
import app.mvp.ViewPresenterInjector
import app.ui.base.InjectedFragment
import app.navigation.ReturnResultAction
import app.rewardedvideo2.RewardedVideoDependencies
import ads.usecase.RewardAdvtUseCase
import ads.usecase.RewardedVideoShowUseCase
import app.game.screens.DefaultSessionHolder
import app.library.PlaySongUseCase
import app.lorveza.GameProgressUseCase
import app.lorveza.GetAllSongs
import app.lorveza.SongFavoriteUseCase
import app.song.usecase.SongByIdUseCase
import app.di5.UnlockInstrumentsUseCase
import app.di5.UnlockSingleInstrumentUseCase
import app.di5.UpdateInstrumentsUseCase
import app.feed.IncreaseStarsHolderUseCase
import app.feed.StarsCountUseCase
import app.reward.model.Reward
import jalvitor.JalviTorUseCase
import app.billing4.PurchaseResolver
import app.feature4.CompleteValdeRelRepository
import app.feature4.LightningOfferRepository
import app.feature4.SubscriptionSkuRepository
import app.flow2.ResultUseCase
import app.mapper2.SubscriptionSkinMapper
import app.onboarding3.FeatureFlagUseCase
import app.onboarding3.SubscriptionIdUseCase
import app.subscription.TrialProductIdResolver
import offer.lightning.LightningOfferProductIdUseCase
import jalvitor.UnlockInstrumentAwardUseCase
import jalvitor.UnlockSongAwardUseCase
import app.mvp.ReviewUsDialog
import app.presentation.PresenterImpl
import app.rating.OpenMarketPageAction
import app.rating.MarkRatedFlagAction
import app.rating.RateAppCondition
import app.rating.ReadRatedFlagAction
import app.di.factories.LightingOfferPromo
import app.di.factories.RateUsPromo
import app.di.factories.SubscriptionScreenPromo
import app.di2.PromoHandlerArrayFactory
import app.di2.PromoHandlersFactory
import app.di4.PromoHandlersProvider
import app.di4.AppModule as PromoModule
import app.inject.PushScreenUseCase
import app.integration.PlayStoreLinkBuilder
import app.screen.data3.ReviewUsScreenData
import com.dradario.piano.domain.entity.AppId
import app.ui.rewardedvideo.UnlockSongForRewardedPresenter
import app.screen.data3.UnlockSongForRewardedScreenData

/**
 * The activity's component, made for each GoogleActivity by AppComponent.gameComponentBuilder().
 * Objects that live as long as the activity are made once, on first use; application-wide ones
 * come from the AppComponent. inject() fills the activity's fields through the members-injectors
 * of CommonActivity, GdxActivity and BaseActivity.
 */
class ActivityComponent private constructor(
    private val app: AppComponent,
    private val activity: FragmentActivity
) : GameComponent {

    /**
     * build requires activity(...) to have been called first; otherwise checkNotNull throws
     * IllegalStateException with the message "activity must be set". A second activity call
     * replaces the first, and each build call makes a new component.
     */
    class Builder(private val app: AppComponent) : GameComponent.Builder {
        private var activity: FragmentActivity? = null

        /**
         * Returns the builder itself so the setter can be chained before build.
         */
        override fun activity(activity: FragmentActivity): Builder = apply { this.activity = activity }

        override fun build(): GameComponent = ActivityComponent(app, checkNotNull(activity) { "activity must be set" })
    }

    /**
     * There is one navigator per component. openScreenRequestAction, ReturnResultAction,
     * OpenScreensAction and OpenScreensUseCase all wrap this same instance, and the activity
     * receives it in inject. It is given the bundled FAQ asset URI.
     */
    val screenNavigator by lazy { PianoScreenNavigator(activity, LanviTecLauncher(app.application, app.lanviTec), FAQ_FILE_URI) }
    /**
     * Wraps screenNavigator. The promos, the rewarded video, the review-us popup and the splash
     * push screens through this action, so every push lands on the same navigator.
     */
    val openScreenRequestAction by lazy { OpenScreenRequestAction(screenNavigator) }
    // The custom promos' handlers, one per custom_type the config names: the promo interceptor shows them, the screens they open close them.
    private val subscriptionScreenPromo by lazy { SubscriptionScreenPromo(openScreenRequestAction, app.stAnalystBridge) }
    /**
     * Like subscriptionScreenPromo, this is made once. promoHandlers and the interceptor built in
     * inject reach both promos through lambdas, so they share these two instances.
     */
    private val lightningOfferPromo by lazy { LightingOfferPromo(openScreenRequestAction, app.preferences, app.stAnalystBridge) }
    /**
     * This is a getter, not a lazy val: each read makes a new PromoHandlerArrayFactory and a new
     * result. The promos inside are still the shared lazy ones.
     */
    val promoHandlers get() = PromoHandlerArrayFactory(AppModule(), { subscriptionScreenPromo }, { lightningOfferPromo }).get()
    /**
     * Made once and passed to the premium updaters, the instrument and song use cases,
     * taskUpdatedAwardHandler and the activity. Its TasksProgressRepository gets its own
     * LoadTaskCountUseCase, separate from the one inside taskUpdatedAwardHandler.
     */
    val gameProgressResolver: ActivityResultListener by lazy {
        GoogleGameProgressResolver(
            activity, app.preferences, app.gameProgressSyncer,
            TasksProgressRepository(app.tasksPreferences, app.taskPersistentDataStore, LoadTaskCountUseCase(app.taskRepository, app.sendAnalytics)),
            app.networkStatus
        )
    }

    // The AppLovin ads, with their placements read from the ad feature of the remote config; each
    // ad's revenue goes to the ad analytics and to AppsFlyer's ad revenue.
    private val adAnalytics by lazy { AnalyticsEventSink(app.analyst) }
    /**
     * One listener list is shared by the banner, interstitial and rewarded ads. MaxRevenueTracker
     * is added before AdRevenueForwarder.
     */
    private val adRevenueListeners by lazy {
        AdRevenueListeners().apply { add(MaxRevenueTracker(adAnalytics)); add(AdRevenueForwarder(activity)) }
    }
    /**
     * Each factory returns a general type that is cast here, so a different class would make the
     * cast throw ClassCastException on first use. The activity and the listeners are passed as
     * lambdas and read only when the factory calls them.
     */
    private val bannerAd by lazy { BannerListenerFactory(AdModule(), { activity }, { adRevenueListeners }).get() as AppLovinBanner }
    /**
     * Follows the same pattern as bannerAd, for the interstitial.
     */
    private val interstitialAd by lazy { InterstitialListenerFactory(AdModule(), { activity }, { adRevenueListeners }).get() as AppLovinInterstitial }
    /**
     * Follows the same pattern, for the rewarded video. This one instance goes to adManager,
     * advtManager and the ad listeners alike.
     */
    private val rewardedVideoAd by lazy { RewardedListenerFactory(AdModule(), { activity }, { adRevenueListeners }).get() as RewardedVideoAd }
    /**
     * Reads a string resource by id from the application's resources; the three ad tokens below
     * all come from here.
     */
    private fun token(id: Int) = app.application.getString(id)
    /**
     * async starts as soon as this lazy block runs, on Dispatchers.Default inside app.scope, and
     * returns at once. advtManager receives the Deferred rather than a loaded AdConfig.
     */
    private val adConfig: Deferred<AdConfig> by lazy {
        app.scope.async(Dispatchers.Default) {
            // The mapper from AdConfigMapperProvider is cast to AdConfigMapper, which throws if it
            // is another type. The three ad-unit tokens are read from resources in banner,
            // interstitial, rewarded order.
            AdConfigLoader(app.featureStore, AdConfigMapperProvider(AdModule()).get() as AdConfigMapper).load(
                token(R.string.app_lovin_max_banner_token), token(R.string.app_lovin_max_interstitial_token),
                token(R.string.app_lovin_max_rewarded_video_token)
            )
        }
    }
    /**
     * Inside apply, the three ads are loaded into the manager, sound is muted, and then initialize
     * runs with a config built from the same resource tokens. That config enables the banner and
     * rewarded placements and disables the last one.
     */
    val adManager by lazy {
        AdManager(activity, SessionNumberAdapter(app.userSessionManager), adAnalytics).apply {
            load(rewardedVideoAd, bannerAd, interstitialAd)
            setMuted(true)
            initialize(
                AdConfig(
                    "", PlacementConfig(token(R.string.app_lovin_max_banner_token), true),
                    InterstitialConfig(token(R.string.app_lovin_max_interstitial_token)),
                    PlacementConfig(token(R.string.app_lovin_max_rewarded_video_token), true), PlacementConfig("", false)
                )
            )
        }
    }
    /**
     * The first read builds adManager and starts the adConfig load if neither exists yet. The same
     * banner, interstitial and rewarded instances go into both managers.
     */
    val advtManager: AdvtManager by lazy {
        MediationAdsManager(
            app.application, activity, app.networkStatus, adManager, InterstitialPromoGate(app.promoController),
            app.consentManager, bannerAd, interstitialAd, rewardedVideoAd, adConfig
        )
    }
    /**
     * Made once and given to the purchaser twice, directly and wrapped in
     * CoroutinePurchaseObserver. Its LockPremiumInstrumentsAction updates instruments through the
     * instrument repository and gameProgressResolver.
     */
    val premiumStateUpdater by lazy {
        PreferencesPremiumStateUpdater(
            app.preferences, app.hasPremium,
            LockPremiumInstrumentsAction(UpdateInstrumentsUseCase3(app.instrumentRepository, UpdateInstrumentsUseCase2(app.instrumentRepository, gameProgressResolver)))
        )
    }

    /** The store: restores and buys through the billing library (a stand-in here, where nobody pays). */
    val purchaser by lazy {
        // The third BillingController argument is false. openSubscription() on app.productsChannel
        // runs once, when the purchaser is first built, so this purchaser holds a single
        // subscription.
        AndroidPurchaser(
            activity, BillingController(app.application, app.billingPublicKey, false), app.productsChannel.openSubscription(), app.networkStatus,
            app.purchaseAnalyticsTracker, PurchaseAnalytics(), CoroutinePurchaseObserver(premiumStateUpdater), premiumStateUpdater,
            app.sellatorChecker
        )
    }
    // The store ids of the purchase types, from the remote config (the promo config's inapps by default).
    val lightningOfferProductId by lazy { LightningOfferProductIdUseCase(LightningOfferRepository(app.featureStore)) }
    /**
     * The subscription id comes through the onboarding feature flag, the trial id from the SKU
     * repository with its skin mapper, and the plain-buy id from CompleteValdeRelRepository, which
     * is given DEFAULT_SKU.
     */
    val subscriptionProductId by lazy { SubscriptionIdUseCase(FeatureFlagUseCase(app.onBoardingFeature)) }
    val trialProductId by lazy { TrialProductIdResolver(SubscriptionSkuRepository(app.featureStore, SubscriptionSkinMapper())) }
    val buyProductId by lazy { ResultUseCase(CompleteValdeRelRepository(app.featureStore, DEFAULT_SKU)) }
    /** Buys a purchase type's product through the store (the paywall, the save-progress offer). */
    val purchaseResolver by lazy {
        // Built once from the shared purchaser, PURCHASE_NAME and the four product-id sources, in
        // the order lightning offer, subscription, trial, plain buy.
        PurchaseResolver(purchaser, PURCHASE_NAME, lightningOfferProductId, subscriptionProductId, trialProductId, buyProductId)
    }
    /**
     * This is a getter: every read builds a new TriggerScreenUseCase around the shared navigator
     * and purchaser. inject reads it once for the notification redirect handler.
     */
    val triggerScreenUseCase
        get() = TriggerScreenUseCase(
            ResolveAction(app.promoEventsSwitcher), ResetResolverAction(app.promoEventsSwitcher), app.hasPremium, screenNavigator,
            OpenScreensAction(screenNavigator), OpenScreensUseCase(screenNavigator), openScreenRequestAction,
            GetLocalNotificationIdByValue(), PreferenceTaskFetcher(CommonUnsubscribeOfferRepository(app.featureStore), app.preferences),
            purchaser, app.networkStatus
        )
    /**
     * One handler is shared by ProgressTasksUseCase and UpdateTasksStateUseCase in inject, so both
     * hand task awards to the same object and the same gameProgressResolver.
     */
    val taskUpdatedAwardHandler by lazy { TaskUpdatedAwardHandler(gameProgressResolver, LoadTaskCountUseCase(app.taskRepository, app.sendAnalytics)) }
    /**
     * Starts at RESTORED. The activity and RestorePresenter receive this same flow, so a value
     * either one sets is the value the other reads.
     */
    val restoreState by lazy { MutableStateFlow(RestoreState.RESTORED) }
    /** The libGDX game, one per activity: its GDX view stays in gameContainer for every game screen. */
    val game: BaseGdxGame by lazy { ServiceProvider { GameConfigProvider(GameConfigMapper()) { app.gameConfig }.get() }.get() }
    /**
     * One flag holder is shared by the activity, RewardedVideoShowUseCase,
     * RewardedVideoDependencies and RestorePresenter.
     */
    val rewardedVideoStateHolder by lazy { FlagStateImpl() }
    /** The rewarded video of the screens that unlock by one: load, show, its analytics; a failure pushes the no-connection popup. */
    val rewardedVideoDependencies by lazy {
        // Each DefaultSessionHolder() here is a separate instance, so the three users do not share
        // one. The load and show use cases both run through advtManager, and
        // openScreenRequestAction is passed for pushing screens.
        RewardedVideoDependencies(
            RewardAdvtUseCase(advtManager, app.sendAnalytics, DefaultSessionHolder()),
            RewardedVideoShowUseCase(
                advtManager, rewardedVideoStateHolder, app.sendAnalytics, DefaultSessionHolder(),
                ResolveAction(app.promoEventsSwitcher), ResetResolverAction(app.promoEventsSwitcher)
            ),
            rewardedVideoStateHolder, app.sendAnalytics, DefaultSessionHolder(), openScreenRequestAction, true
        )
    }

    /** Marks a song played or unlocked by its id and syncs the game progress. */
    val playSongUseCase by lazy {
        // SongByIdUseCase and GetAllSongs read the same song repository the use case writes to.
        // Star counts come from app.starsPreferences.
        PlaySongUseCase(
            app.songRepository, SongByIdUseCase(app.songRepository), gameProgressResolver,
            GameProgressUseCase(StarsCountUseCase(app.starsPreferences), app.sendAnalytics, GetAllSongs(app.songRepository))
        )
    }

    /** Unlocks a song by its id (a bought or rewarded song) and syncs the game progress. */
    val unlockSongUseCase by lazy { SongFavoriteUseCase(playSongUseCase) }

    /** Hands out an award: unlocks its song or instrument, or adds its stars (the daily gift, the mystery box). */
    internal fun <AwardT : Reward> jalviTorUseCase(): JalviTorUseCase<AwardT> {
        // This is a function, not a lazy val: each call builds a new graph, and only
        // gameProgressResolver, unlockSongUseCase and the repositories are shared. AwardT only
        // fixes the reward type of the returned use case.
        return JalviTorUseCase(
            UnlockSongAwardUseCase(SongByIdUseCase(app.songRepository), unlockSongUseCase, app.songRepository),
            UnlockInstrumentAwardUseCase(
                UnlockInstrumentsUseCase(app.instrumentRepository),
                UnlockSingleInstrumentUseCase(UpdateInstrumentsUseCase(UpdateInstrumentsUseCase2(app.instrumentRepository, gameProgressResolver))),
                app.instrumentRepository
            ),
            IncreaseStarsHolderUseCase(app.starsPreferences)
        )
    }

    /** Fills the fields of CommonActivity, GdxActivity and BaseActivity. */
    override fun inject(activity: GoogleActivity) {
        // Each call sets one activity field. A call that first reads a lazy val, such as
        // advtManager or purchaser, builds that object at that point.
        GdxActivity_MembersInjector.injectAnalyticsSender(activity, app.stAnalystBridge)
        CommonActivityMembersInjector.injectScreenNavigator(activity, screenNavigator)
        // This is the same restoreState instance that RestorePresenter receives.
        CommonActivityMembersInjector.injectRestoreMutableStateFlow(activity, restoreState)
        CommonActivityMembersInjector.injectRewardedVideoStateHolder(activity, rewardedVideoStateHolder)
        CommonActivityMembersInjector.injectPushScreenAsync(activity, openScreenRequestAction)
        // A new ScreenKeepAwakeController, bound to this activity, is made on every inject.
        CommonActivityMembersInjector.injectKeepScreenOnActivityHandler(activity, ScreenKeepAwakeController(activity))
        CommonActivityMembersInjector.injectNewIntentDataMutableFlow(activity, app.newIntentDataFlow)
        CommonActivityMembersInjector.injectSendAnalytics(activity, app.sendAnalytics)
        CommonActivityMembersInjector.injectAmplitudeAnalyst(activity, app.amplitudeAnalyst)
        // The same amplitudeAnalyst fills both the direct field and the delayed field.
        CommonActivityMembersInjector.injectDelayedAmplitudeAnalyst(activity, app.amplitudeAnalyst)
        CommonActivityMembersInjector.injectConfigHelper(activity, app.promoController)
        CommonActivityMembersInjector.injectFeatureStore(activity, app.featureStore)
        CommonActivityMembersInjector.injectAmplitudeFeatureContainer(activity, FeatureHolder())
        CommonActivityMembersInjector.injectAmplitudeLoggingFeatureRepository(activity, AmplitudeLoggingProvider(app.featureStore))
        // A new interceptor is built per inject call. It uses the shared subscriptionScreenPromo
        // and lightningOfferPromo plus a new RateUsPromo that reads the rated flag from
        // app.preferences.
        CommonActivityMembersInjector.injectCustomPromoInterceptor(
            activity,
            PromoHandlersProvider(
                PromoModule(), { PromoHandlersFactory(AppModule(), { subscriptionScreenPromo }, { lightningOfferPromo }).get() },
                { RateUsPromo(PushScreenUseCase(openScreenRequestAction), RateAppCondition(ReadRatedFlagAction(app.preferences)), openScreenRequestAction, app.stAnalystBridge) }
            ).get()
        )
        CommonActivityMembersInjector.injectReturnPushHandler(activity, app.returnPushHandler)
        // If nothing read advtManager before, this line builds the ads and starts the ad config
        // load.
        CommonActivityMembersInjector.injectCommonAdvtManager(activity, advtManager)
        // The purchaser goes in as the lifecycle-aware purchase resolver; purchaseResolver wraps
        // this same instance.
        CommonActivityMembersInjector.injectPurchaseResolverWithLifecycle(activity, purchaser)
        CommonActivityMembersInjector.injectPromoEventsSwitcher(activity, app.promoEventsSwitcher)
        // Deep-link events and their data go straight to app.analyst.track.
        CommonActivityMembersInjector.injectDynamicLinkHandler(activity, DeepLinkHandler(activity, MapCallback { event, data -> app.analyst.track(event, data) }))
        // MarkAppRatedAction writes to the same app.preferences from which RateUsPromo reads the
        // rated flag.
        CommonActivityMembersInjector.injectRateUsNativeInterceptor(
            activity, PromoImpressionHandler(app.sendAnalytics, MarkAppRatedAction(app.preferences), app.promoShownChannel)
        )
        CommonActivityMembersInjector.injectInterstitialInterceptor(
            activity, InterstitialPresenter(AndroidLogger(), AdvtLoadUseCase(advtManager), ShowInterstitialUseCase(advtManager))
        )
        // The support settings handler gets advtManager and an email action that resolves its
        // target through the activity and the application.
        CommonActivityMembersInjector.injectUserConsentLifecycleHandler(
            activity,
            UserConsentListenerBinder(SupportSettingsHandler(app.analyst, advtManager, SendEmailAction(SendEmailResolver(activity), AppResolver(app.application))))
        )
        // Song sync builds its own SelrovexRepository over the feature store and writes through
        // app.songRepository.
        CommonActivityMembersInjector.injectSynchronizeSongs(
            activity, LoadSongUseCase(SelrovexRepository(app.featureStore, LockTypeMapper()), app.networkStatus, app.songRepository)
        )
        // Builds its own CommonPreferencesPremiumStateUpdater instead of reusing
        // premiumStateUpdater, although both wrap the same preferences, premium state, instrument
        // repository and gameProgressResolver.
        CommonActivityMembersInjector.injectPremiumUnlockStateChangeListener(
            activity,
            SetPremiumUnlockedUseCase(
                CommonPreferencesPremiumStateUpdater(
                    app.preferences, app.hasPremium,
                    LockPremiumInstrumentsAction(UpdateInstrumentsUseCase3(app.instrumentRepository, UpdateInstrumentsUseCase2(app.instrumentRepository, gameProgressResolver)))
                )
            )
        )
        // The third CommonEventHandlerInitializer argument is null.
        CommonActivityMembersInjector.injectAndroidCommonEventHandlerInitializer(
            activity, CommonEventHandlerInitializer(app.application, AndroidCommonEventHandler(), null, app.serviceGraph)
        )
        CommonActivityMembersInjector.injectBassAudio(activity, app.bassAudio)
        CommonActivityMembersInjector.injectBassMusicPlayer(activity, app.bassMusicPlayer)
        CommonActivityMembersInjector.injectAudioManager(activity, app.audioManager)
        // SendPromoEventAction passes its events through ConfigOfferAction onto
        // app.promoEventsChannel.
        CommonActivityMembersInjector.injectSendReadyToPromoEvent(activity, SendPromoEventAction(ConfigOfferAction(app.promoEventsChannel)))

        // LastSeenStamper fills the end-of-activity field. The start-of-activity field further
        // down gets a stamper that also runs the daily reward logic.
        BaseActivityMembersInjector.injectHandleEndOfUserActivityUseCase(activity, LastSeenStamper(app.preferences))
        BaseActivityMembersInjector.injectWasTutorialSongFinishedUseCase(activity, IsTutorialFinishedAction(app.preferences))
        BaseActivityMembersInjector.injectEventSubscribersAnalyst(activity, app.eventTriggerMatcher)
        // The lambdas defer building the subscriber and the trigger events provider until the
        // factories ask for them. The events are read from the feature store.
        BaseActivityMembersInjector.injectEventSubscribers(
            activity,
            ReviewUsSubscribersFactory(AppModule()) {
                ReviewUsSubscriberFactory(AppModule(), { ReviewUsTriggerEventsProvider(app.featureStore, AnalyticsEventMapper()) }, { app.preferences }).get()
            }.get()
        )
        BaseActivityMembersInjector.injectScheduleRetentionNotificationsUseCase(
            activity, RetentionNotificationUseCase(app.notificationScheduler, app.retentionNotificationSchedule, app.localNotificationFactory)
        )
        BaseActivityMembersInjector.injectGameProgressResolver(activity, gameProgressResolver)
        // Instrument sync gets app.networkStatus together with the instrument repository.
        BaseActivityMembersInjector.injectInstrumentsSynchronizer(activity, SyncInstrumentsUseCase(app.networkStatus, app.instrumentRepository))
        // Task sync reads daily missions from the feature store and writes them through
        // app.taskRepository.
        BaseActivityMembersInjector.injectTasksSynchronizer(
            activity, DailyMissionSyncUseCase(app.networkStatus, DailyMissionRepository(app.featureStore), app.taskRepository)
        )
        // DailyRewardUseCase runs inside the start-of-activity stamper. Its ProgressTasksUseCase
        // and UpdateTasksStateUseCase share taskUpdatedAwardHandler, while the two day-counting
        // helpers each get a separate DaysBetweenTimesUseCase.
        BaseActivityMembersInjector.injectHandleStartOfUserActivityUseCase(
            activity,
            SuspendingLastSeenStamper(
                app.preferences,
                DailyRewardUseCase(
                    app.preferences, app.taskRepository,
                    ProgressTasksUseCase(app.taskRepository, UpdateTasksStateUseCase(app.taskRepository, taskUpdatedAwardHandler), taskUpdatedAwardHandler),
                    DaysSinceTimeUseCase(DaysBetweenTimesUseCase()), DaysBetweenTimesUseCase()
                )
            )
        )
        // Reads the triggerScreenUseCase getter, so the activity gets an instance of its own.
        BaseActivityMembersInjector.injectNotificationRedirectHandler(activity, triggerScreenUseCase)
        // Daily gift sync goes through app.ixreRioRepository.
        BaseActivityMembersInjector.injectDailyGiftsSynchronizer(activity, GiftStatusUseCase(app.ixreRioRepository))
    }

    /** The splash (InjectableFragment) and the rewarded unlock of a song (BaseInjectedFragment). */
    override fun fragmentComponentBuilder(): SoundInjector.Builder = object : SoundInjector.Builder, SoundInjector {
        // One object serves as both builder and injector: module stores the provider, and build
        // returns this same object, so inject sees the provider that was set last.
        private var screenProvider: ScreenProvider? = null

        override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

        override fun build(): SoundInjector = this

        override fun inject(fragment: InjectableFragment) {
            // A missing provider, or a screen of another type, falls back to
            // SplashScreenData(null), so the splash still gets a presenter.
            val screenData = screenProvider?.screen as? SplashScreenData ?: SplashScreenData(null)
            ViewPresenterInjector.injectPresenter(fragment, splashPresenter(screenData))
        }

        override fun inject(fragment: BaseInjectedFragment) {
            // Requires module to have been called with a screen of type
            // UnlockSongForRewardedScreenData; a null provider or another screen type makes the
            // cast throw.
            fragment.presenter = UnlockSongForRewardedPresenter(
                screenProvider?.screen as UnlockSongForRewardedScreenData,
                unlockSongUseCase,
                ResolveAction(app.promoEventsSwitcher), ResetResolverAction(app.promoEventsSwitcher),
                ReturnResultAction(screenNavigator), rewardedVideoDependencies
            )
        }
    }

    /**
     * Each builder call returns a new subcomponent made from app and this component. Several
     * methods share a class; for example, four of them return OverlayScreensComponent.
     */
    override fun getRecordBuilder(): RecordInjector.Builder = TasksComponent(app, this)
    override fun dialogBuilder(): DialogInjector.Builder = RewardsComponent(app, this)
    override fun menuBuilder(): MenuInjector.Builder = CompleteSplitComponent(app, this)
    override fun progressBuilder(): ProgressInjector.Builder = ResumeComponent(app, this)
    override fun getHintBuilder(): HintInjector.Builder = GameComponentDialog(app, this)
    /**
     * The onboarding subcomponents all receive the shared lazy onBoarding, so they work on one
     * OnBoardingComponent.
     */
    override fun getPracticeBuilder(): PracticeInjector.Builder = OnBoardingPagerComponent(app, this, onBoarding)
    override fun getGateBuilder(): MissionInjector.Builder = InstrumentListComponent(app, this)
    override fun getScoreboardBuilder(): ScoreboardInjector.Builder = AwardPopupsComponent(app, this)
    override fun getChordBuilder(): ChordInjector.Builder = AwardPopupsComponent(app, this)
    override fun serviceBuilder(): ServiceInjector.Builder = UnsubscribeOfferComponent(app, this)
    override fun lightningOfferSubComponent(): ShopInjector.Builder = LightningOfferComponent(app, this)
    override fun overlayBuilder(): BannerInjector.Builder = OverlayScreensComponent(app, this)
    override fun audioBuilder(): AudioInjector.Builder = NoConnectionComponent(app, this)
    override fun loopBuilder(): LoopInjector.Builder = SplitScreenComponent(app, this)
    override fun getLibraryBuilder(): LibraryInjector.Builder = InstrumentPreviewComponent(app, this)
    override fun rewardComponentBuilder(): ChartInjector.Builder = OverlayScreensComponent(app, this)
    override fun trackBuilder(): TrackInjector.Builder = OverlayScreensComponent(app, this)
    override fun ixreRioComponentBuilder(): KeyboardInjector.Builder = IxreRioComponent(app, this)
    override fun getLessonBuilder(): LessonInjector.Builder = OnBoardingTrialComponent(app, this, onBoarding)
    override fun getScaleBuilder(): ScaleInjector.Builder = GameFailComponent(app, this)
    override fun getAvatarBuilder(): AvatarInjector.Builder = GetMoreStarsComponent(app, this)
    override fun getReplayBuilder(): ReplayInjector.Builder = TutorialComponent(app, this)
    /**
     * Returns UnwiredInjector itself rather than a new component; storeBuilder does the same.
     */
    override fun themeBuilder(): ThemeInjector.Builder = UnwiredInjector
    override fun challengeBuilder(): ChallengeInjector.Builder = SplitScreenComponent(app, this)
    override fun getNoteBuilder(): NoteInjector.Builder = GameFailComponent(app, this)
    override fun songBuilder(): SongInjector.Builder = CompleteTrophyComponent(app, this)
    override fun getPlayerBuilder(): PlayerInjector.Builder = SongPreviewComponent(app, this)
    override fun selrovexComponentBuilder(): PurchaseInjector.Builder = SelrovexComponent(app, this)
    /**
     * Returns the lazy onBoarding itself, the same instance the onboarding subcomponents receive.
     */
    override fun builder(): RewardInjector.Builder = onBoarding
    override fun getTutorialBuilder(): TutorialInjector.Builder = OnBoardingPriceComponent(app, this, onBoarding)
    /**
     * PauseComponent is the only subcomponent here built from this component alone, without app.
     */
    override fun getRhythmBuilder(): RhythmInjector.Builder = PauseComponent(this)
    override fun subscriptionComponentBuilder(): SpeedInjector.Builder = SubscriptionComponent(app, this)
    override fun levelInjectorBuilder(): LevelInjector.Builder = InstrumentsComponent(app, this)
    override fun getProfileStatsBuilder(): ProfileStatsInjector.Builder = OverlayScreensComponent(app, this)
    override fun storeBuilder(): StoreInjector.Builder = UnwiredInjector
    override fun selrovexSearchComponentBuilder(): FragmentInjector.Builder = SelrovexSearchComponent(app, this)
    /** The review-us popup: rating opens this app's store page and marks the app rated; later closes it. */
    override fun reviewUsBuilder(): ReviewUsInjector.Builder = object : ReviewUsInjector.Builder, ReviewUsInjector {
        // Same builder-and-injector pattern as fragmentComponentBuilder: module stores the
        // provider, and build returns the object itself.
        private var screenProvider: ScreenProvider? = null

        override fun module(screenProvider: ScreenProvider) = apply { this.screenProvider = screenProvider }

        override fun build(): ReviewUsInjector = this

        override fun inject(dialog: ReviewUsDialog) {
            // checkNotNull throws IllegalStateException when module was never called, and the cast
            // throws when the screen is not ReviewUsScreenData. The store link is built from this
            // app's package name.
            dialog.presenter = PresenterImpl(
                checkNotNull(screenProvider).screen as ReviewUsScreenData, app.sendAnalytics,
                OpenMarketPageAction(openScreenRequestAction, PlayStoreLinkBuilder(), AppId.Custom(app.application.packageName), MarkRatedFlagAction(app.preferences)),
                ReturnResultAction(screenNavigator)
            )
        }
    }
    override fun specialOfferBuilder(): SpecialOfferInjector.Builder = SpecialOfferComponent(app, this)
    override fun moreAppsBuilder(): MoreAppsInjector.Builder = MoreAppsComponent(app, this)

    /** The restore splash after process death: once the config is ready it returns to the restored screens. */
    override fun injectedFragmentComponentBuilder(): InjectedFragmentInjector.Builder = object : InjectedFragmentInjector.Builder, InjectedFragmentInjector {
        // Takes no module: build returns the object itself, and inject needs nothing more.
        override fun build(): InjectedFragmentInjector = this

        override fun inject(fragment: InjectedFragment) {
            // Shares restoreState and rewardedVideoStateHolder with the activity and receives
            // app.configInitializedDeferred.
            ViewPresenterInjector.injectPresenter(
                fragment,
                RestorePresenter(app.configInitializedDeferred, app.sendAnalytics, ReturnResultAction(screenNavigator), rewardedVideoStateHolder, restoreState)
            )
        }
    }

    /**
     * One SpecialOfferRepository feeds both the availability checker and the initial discount
     * session provider.
     */
    val sessionRefresher by lazy {
        val specialOffers = SpecialOfferRepository(app.featureStore)
        SessionRefresher(AvailabilityChecker(specialOffers), InitialDiscountSessionProvider(specialOffers), SessionNumberAdapter(app.userSessionManager), app.hasPremium)
    }
    /**
     * Made once; splashPresenter passes it both directly and inside OnBoardingResetAction.
     */
    val returnPushStarter by lazy { ReturnPushStarter(app.onBoardingController, app.returnPushHandler) }
    /**
     * This is a getter: each read builds new LaunchUseCase, GiftAvailabilityUseCase and repository
     * objects. splashPresenter reads it once per call.
     */
    val launchUseCase
        get() = LaunchUseCase(
            CanResumeSongUseCase(app.preferences),
            GiftAvailabilityUseCase(
                FeatureIxreRioUseCase(IxreRioRepository(app.featureStore, IxreRioAwardMapper()), app.ixreRioRepository),
                app.ixreRioRepository, DaysSinceTimeUseCase(DaysBetweenTimesUseCase())
            ),
            OpenScreensUseCase(screenNavigator), sessionRefresher
        )
    /**
     * Built on first use from app, this component and the activity, then shared by builder() and
     * the onboarding subcomponents.
     */
    private val onBoarding by lazy { OnBoardingComponent(app, this, activity) }

    /** The splash: loads songs, instruments, tasks and gifts, restores purchases, then routes. */
    fun splashPresenter(screenData: SplashScreenData) = SplashPresenter(
        LoadSongsUseCase(app.songRepository),
        FetchInstrumentsUseCase(app.instrumentRepository),
        ResetTasksUseCase(app.taskRepository),
        FetchGiftsUseCase(app.ixreRioRepository),
        PurchaseRestorePresenter.Dependencies(
            app.configInitializedDeferred, app.sendAnalytics, openScreenRequestAction, app.consentFlow, app.timedAttributionUseCase, purchaser
        ),
        screenData,
        InstrumentSelector(
            GetSelectedInstrumentId(app.preferences),
            PremiumInstrumentsUseCase(app.instrumentRepository, FilterAvailableInstruments(app.hasPremium)),
            InstrumentStorage(app.preferences)
        ),
        app.appInfoModel,
        app.sendAnalytics,
        OnBoardingCheckUseCase(app.onBoardingFeature, app.hasPremium, LoadSettingsAction(app.preferences), ReadFlagEffect(app.preferences), app.loadInterstitialUseCase),
        ReadFlagEffect(app.preferences),
        ReturnPushStatus(app.returnPushHandler),
        returnPushStarter,
        ShouldShowInterstitialUseCase(app.loadInterstitialUseCase, app.hasPremium, LoadPreferencesAction(app.preferences)),
        OnBoardingResetAction(returnPushStarter, SetInterstitialSeenAction(app.preferences)),
        AdvtLoadUseCase(advtManager),
        PromoInterstitialUseCase(InterstitialPromoGate(app.promoController), ShowInterstitialUseCase(advtManager)),
        LaunchScreenUseCase(OpenScreensUseCase(screenNavigator), sessionRefresher, app.gameFinishedState),
        OnBoardingStatusUseCase(openScreenRequestAction, AppInstallSourceUseCase(app.appInstallSourceRepository), app.onBoardingFeature),
        launchUseCase,
        triggerScreenUseCase
    )

    private companion object {
        // Asset URI of the FAQ page, handed to PianoScreenNavigator.
        const val FAQ_FILE_URI = "file:///android_asset/faq.html"

        // Name handed to PurchaseResolver together with the product-id sources.
        const val PURCHASE_NAME = "SubscriptionPurchase"

        /** The config's product without a trial (inapps in assets/data/promos), for a plain buy. */
        const val DEFAULT_SKU = "piano.crush.yearly.notrial.89"
    }
}
