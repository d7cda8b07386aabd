/*
 * Assembles the fancy-video onboarding presenter and the shared onboarding dependencies for one
 * activity. Small lookups are getters that build a new object on each read. purchaseResolver,
 * soundPaths and dependencies are lazy, so each is built once per component on first read and then
 * shared. inject() combines those lazy dependencies with a freshly built purchase info loader and
 * two link use cases that share one SubmitInputAction.
 */
package app.di

import analytics4.PurchaseEventLogger
import analytics7.PurchaseAnalytics
import androidx.fragment.app.FragmentActivity
import app.attribution.AppInstallSourceUseCase
import app.audio.OpenInstagramUseCase
import app.audio.OpenWebsiteUseCase
import app.billing4.PurchaseEventTracker
import app.billing4.PurchaseResolver
import app.billing4.SkuDetailsResolver
import app.feature3.SpecialOfferRepository
import app.feature4.CompleteValdeRelRepository
import app.feature4.LightningOfferRepository
import app.feature4.SubscriptionSkuRepository
import app.flow2.ResultUseCase
import app.install2.NonOrganicInstallChecker
import app.instrument.audio.PreviewAudioPlayer
import app.integration.OnBoardingPagesFactory
import app.library.HapticFeedbackUseCase
import app.mapper2.SubscriptionSkinMapper
import app.mvp.ViewPresenterInjector
import app.navigation.OpenScreensUseCase
import app.navigation.SubmitInputAction
import app.onboarding3.FacebookInstallDelegate
import app.onboarding3.FeatureAvailabilityUseCase
import app.onboarding3.FeatureFlagUseCase
import app.onboarding3.IntroPriceTextMapper
import app.onboarding3.OnBoardingPlanInteractor
import app.onboarding3.OnBoardingScreenUseCase
import app.onboarding3.OnBoardingStateUseCase
import app.onboarding3.PriceLocalizationUseCase
import app.onboarding3.SubscriptionIdUseCase
import app.onboarding5.DelayedFeatureCheck
import app.onboarding5.ReturnPushAfterPreference
import app.onboarding5.SlowFeatureCheck
import app.onboarding9.BaseOnBoardingPresenter
import app.platform.VibrationController
import app.purchase2.PurchaseInfoLoader
import app.purchase2.PurchaseProductsUseCase
import app.settings.actions.ReadFlagEffect
import app.sound.usecase.LoadAssetSoundAsyncUseCase
import app.sound.usecase.LoadAssetSoundIfAbsent
import app.sound.usecase.PlayAssetSoundUseCase
import app.sound.usecase.PlayMusicUseCase
import app.sound.usecase.StopAllSoundsUseCase
import app.sound.usecase.StopAssetSoundsUseCase
import app.subscription.TrialProductIdResolver
import app.tutorial2.OnBoardingFancyVideoFragment
import app.ui.onboarding2.FancyVideoOnboardingPresenter
import audio.StopAudioOnPreview
import audio.assets.OnBoardingSoundRepository
import audio.loading.LoadOnBoardingSoundUseCase
import audio.loading.LoadSoundPathsUseCase
import audio.loading.OnBoardingSoundsUseCase
import offer.lightning.LightningOfferProductIdUseCase

/**
 * The onboarding screens of an activity: what BaseOnBoardingPresenter.Dependencies gathers (return
 * push, haptics, prices and the purchase, the pack's sounds, the end of onboarding) and the
 * fancy-video onboarding's presenter (ActivityComponent.builder()).
 */
class OnBoardingComponent(
    private val app: AppComponent,
    private val component: ActivityComponent,
    private val activity: FragmentActivity
) : RewardInjector.Builder, RewardInjector {

    /**
     * A getter, so each read builds a new instance: FacebookInstallDelegate,
     * NonOrganicInstallChecker and planInteractor each get their own.
     */
    private val appInstallSourceUseCase get() = AppInstallSourceUseCase(app.appInstallSourceRepository)
    /**
     * Read by purchaseResolver, PriceLocalizationUseCase and SkuDetailsResolver. Each receives a
     * separate instance over the same app.onBoardingFeature.
     */
    private val subscriptionIdUseCase get() = SubscriptionIdUseCase(FeatureFlagUseCase(app.onBoardingFeature))
    private val lightningOfferProductIdUseCase get() = LightningOfferProductIdUseCase(LightningOfferRepository(app.featureStore))
    private val trialProductIdResolver get() = TrialProductIdResolver(SubscriptionSkuRepository(app.featureStore, SubscriptionSkinMapper()))
    /**
     * The repository is given DEFAULT_SKU alongside the feature store.
     */
    private val buyProductIdUseCase get() = ResultUseCase(CompleteValdeRelRepository(app.featureStore, DEFAULT_SKU))

    /** Buys the product of the chosen period and trial through the activity's store. */
    val purchaseResolver by lazy {
        // Built from the same four getters as SkuDetailsResolver in dependencies, though each read
        // creates new lookup objects. PURCHASE_NAME tags these purchases.
        PurchaseResolver(
            component.purchaser, PURCHASE_NAME, lightningOfferProductIdUseCase, subscriptionIdUseCase, trialProductIdResolver, buyProductIdUseCase
        )
    }
    /**
     * One repository instance is shared by LoadOnBoardingSoundUseCase, LoadSoundPathsUseCase and
     * OnBoardingSoundsUseCase, so all three resolve the same sound paths.
     */
    private val soundPaths by lazy { OnBoardingSoundRepository(app.assetPathConfig) }

    /**
     * Built once on first read, which also builds purchaseResolver. Arguments are positional:
     * app.onBoardingController appears three times, so reordering must follow the Dependencies
     * constructor. Haptics vibrate through the FragmentActivity passed in.
     */
    val dependencies by lazy {
        BaseOnBoardingPresenter.Dependencies(
            ReturnPushAfterPreference(app.preferences, app.onBoardingController, app.returnPushHandler),
            FacebookInstallDelegate(appInstallSourceUseCase, app.sendAnalytics),
            HapticFeedbackUseCase(VibrationController(activity)),
            OnBoardingScreenUseCase(
                component.returnPushStarter, app.onBoardingController,
                OnBoardingStateUseCase(ReadFlagEffect(app.preferences), app.onBoardingFeature),
                OpenScreensUseCase(component.screenNavigator), component.launchUseCase,
                NonOrganicInstallChecker(SpecialOfferRepository(app.featureStore), app.hasPremium, appInstallSourceUseCase)
            ),
            app.onBoardingController,
            app.hasPremium,
            app.sendAnalytics,
            PriceLocalizationUseCase(subscriptionIdUseCase, component.purchaser),
            StopAudioOnPreview(
                StopAllSoundsUseCase(StopAssetSoundsUseCase(app.soundEffectPlayer), app.bassMusicPlayer),
                PreviewAudioPlayer(activity, app.audioSource, app.songFileStore, app.assetPathConfig)
            ),
            LoadOnBoardingSoundUseCase(soundPaths, PlayAssetSoundUseCase(app.soundEffectPlayer)),
            app.onBoardingController,
            PurchaseEventTracker(
                PurchaseEventLogger(app.purchaseAnalyst, PurchaseAnalytics()),
                SkuDetailsResolver(lightningOfferProductIdUseCase, subscriptionIdUseCase, trialProductIdResolver, buyProductIdUseCase)
            ),
            LoadSoundPathsUseCase(soundPaths, LoadAssetSoundIfAbsent(app.soundEffectPlayer, LoadAssetSoundAsyncUseCase(app.soundEffectPlayer))),
            OnBoardingSoundsUseCase(soundPaths, PlayMusicUseCase(app.bassMusicPlayer)),
            purchaseResolver
        )
    }

    /** The attribution of the onboarding feature: the subscription period and the close button's delay. */
    val planInteractor
        get() = OnBoardingPlanInteractor(
            appInstallSourceUseCase, SlowFeatureCheck(app.onBoardingFeature), DelayedFeatureCheck(app.onBoardingFeature), app.onBoardingFeature
        )

    /** The pages with their prices, the audio pack and the attribution of the onboarding feature. */
    private val purchaseInfoLoader
        get() = OnBoardingPagesFactory(app.application).let { pages ->
            PurchaseInfoLoader(
                PurchaseProductsUseCase(IntroPriceTextMapper(pages, purchaseResolver), pages),
                FeatureAvailabilityUseCase(app.onBoardingFeature),
                planInteractor
            )
        }

    /**
     * There is no module() here. The builder needs no ScreenProvider and returns itself.
     */
    override fun build(): RewardInjector = this

    override fun inject(fragment: OnBoardingFancyVideoFragment) {
        // One SubmitInputAction over openScreenRequestAction backs both the website and Instagram
        // use cases.
        val openLink = SubmitInputAction(component.openScreenRequestAction)
        // purchaseInfoLoader is a getter, so each inject builds new pages and a new loader.
        // dependencies and purchaseResolver stay the lazily shared instances of this component.
        ViewPresenterInjector.injectPresenter(
            fragment, FancyVideoOnboardingPresenter(dependencies, purchaseInfoLoader, OpenWebsiteUseCase(openLink), OpenInstagramUseCase(openLink))
        )
    }

    internal companion object {
        /**
         * Passed only to PurchaseResolver here. Being internal, it can also be read elsewhere in
         * the module.
         */
        const val PURCHASE_NAME = "OnBoardingPurchase"

        /** The config's product without a trial (inapps in assets/data/promos), for a plain buy. */
        const val DEFAULT_SKU = "piano.crush.yearly.notrial.89"
    }
}
