/*
 * Assigns dependencies to CommonActivity's fields through one static method per field. Each method
 * stores the given reference unchanged, with no null check, so the activity shares each object,
 * including both coroutine flows, with whoever supplied it. The class type parameter is unused,
 * since every method declares its own type parameter bound to ActivitySubComponent. No call order
 * is enforced, and calling a method again overwrites the earlier value. Several fields are named
 * differently from their types, so match a field by its declared type when rewiring.
 */
package com.dradario.piano.android;

import com.dradario.piano.android.audio.AudioManager;
import com.dradario.piano.android.navigator.CommonScreenNavigator;

import purchase.ActivityResultListener;

import analytics4.CommonEventHandlerInitializer;
import analytics4.FeatureHolder;

import promo.controller.ConfigPromoController;

import app.navigation.OpenScreenRequestAction;

import app.bass.BassAudio;
import app.bass.BassMusicPlayer;

import component.ActivitySubComponent;

import domain.actions.SendPromoEventAction;

import intent.NewIntentData;

import app.analytics11.AppStorageHolder;

import app.search.InterstitialPresenter;

import mvp.RestoreState;

import domain.contracts.ReturnPushHandler;

import app.song.usecase.LoadSongUseCase;

import app.screens2.ScreenKeepAwakeController;
import app.screens2.UserConsentListenerBinder;

import ads.AdvtManager;

import app.services2.SetPremiumUnlockedUseCase;

import app.consent3.ConsentListener;

import app.feature2.FeatureRepository;

import promo.flow.PromoActionHandler;

import app.state.FlagState;

import app.callback2.IntentCallback;

import app.feature3.AmplitudeLoggingProvider;

import app.promo.handler.PromoImpressionHandler;

import app.analytics.usecase.SendAnalyticsUseCase;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CommonActivityMembersInjector<ActivitySubComponentT extends ActivitySubComponent> {

    /**
     * Takes the same AppStorageHolder type as injectDelayedAmplitudeAnalyst, so the compiler
     * cannot catch the two instances being swapped.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectAmplitudeAnalyst(CommonActivity<ActivitySubComponentT> commonActivity, AppStorageHolder appStorageHolder) {
        commonActivity.amplitudeAnalyst = appStorageHolder;
    }

    /**
     * Stores a FeatureHolder in the field amplitudeFeatureContainer.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectAmplitudeFeatureContainer(CommonActivity<ActivitySubComponentT> commonActivity, FeatureHolder featureHolder) {
        commonActivity.amplitudeFeatureContainer = featureHolder;
    }

    /**
     * Stores an AmplitudeLoggingProvider in the field amplitudeLoggingFeatureRepository.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectAmplitudeLoggingFeatureRepository(CommonActivity<ActivitySubComponentT> commonActivity, AmplitudeLoggingProvider amplitudeLoggingProvider) {
        commonActivity.amplitudeLoggingFeatureRepository = amplitudeLoggingProvider;
    }

    public static <ActivitySubComponentT extends ActivitySubComponent> void injectAndroidCommonEventHandlerInitializer(CommonActivity<ActivitySubComponentT> commonActivity, CommonEventHandlerInitializer commonEventHandlerInitializer) {
        commonActivity.androidCommonEventHandlerInitializer = commonEventHandlerInitializer;
    }

    /**
     * The AudioManager here is the app's own class from the audio package, not
     * android.media.AudioManager.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectAudioManager(CommonActivity<ActivitySubComponentT> commonActivity, AudioManager audioManager) {
        commonActivity.audioManager = audioManager;
    }

    /**
     * BassAudio and BassMusicPlayer are separate types that fill separate fields.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectBassAudio(CommonActivity<ActivitySubComponentT> commonActivity, BassAudio bassAudio) {
        commonActivity.bassAudio = bassAudio;
    }

    public static <ActivitySubComponentT extends ActivitySubComponent> void injectBassMusicPlayer(CommonActivity<ActivitySubComponentT> commonActivity, BassMusicPlayer bassMusicPlayer) {
        commonActivity.bassMusicPlayer = bassMusicPlayer;
    }

    /**
     * Stores an AdvtManager in the field commonAdvtManager.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectCommonAdvtManager(CommonActivity<ActivitySubComponentT> commonActivity, AdvtManager advtManager) {
        commonActivity.commonAdvtManager = advtManager;
    }

    /**
     * The field configHelper is typed as ConfigPromoController.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectConfigHelper(CommonActivity<ActivitySubComponentT> commonActivity, ConfigPromoController configPromoController) {
        commonActivity.configHelper = configPromoController;
    }

    /**
     * The field customPromoInterceptor is typed as PromoActionHandler.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectCustomPromoInterceptor(CommonActivity<ActivitySubComponentT> commonActivity, PromoActionHandler promoActionHandler) {
        commonActivity.customPromoInterceptor = promoActionHandler;
    }

    /**
     * Fills delayedAmplitudeAnalyst, which is distinct from amplitudeAnalyst even though both
     * share one type.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectDelayedAmplitudeAnalyst(CommonActivity<ActivitySubComponentT> commonActivity, AppStorageHolder appStorageHolder) {
        commonActivity.delayedAmplitudeAnalyst = appStorageHolder;
    }

    /**
     * The field dynamicLinkHandler is typed as IntentCallback.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectDynamicLinkHandler(CommonActivity<ActivitySubComponentT> commonActivity, IntentCallback intentCallback) {
        commonActivity.dynamicLinkHandler = intentCallback;
    }

    public static <ActivitySubComponentT extends ActivitySubComponent> void injectFeatureStore(CommonActivity<ActivitySubComponentT> commonActivity, FeatureRepository featureRepository) {
        commonActivity.featureStore = featureRepository;
    }

    /**
     * The field interstitialInterceptor is typed as InterstitialPresenter.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectInterstitialInterceptor(CommonActivity<ActivitySubComponentT> commonActivity, InterstitialPresenter interstitialPresenter) {
        commonActivity.interstitialInterceptor = interstitialPresenter;
    }

    /**
     * Stores a ScreenKeepAwakeController in keepScreenOnActivityHandler.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectKeepScreenOnActivityHandler(CommonActivity<ActivitySubComponentT> commonActivity, ScreenKeepAwakeController screenKeepAwakeController) {
        commonActivity.keepScreenOnActivityHandler = screenKeepAwakeController;
    }

    /**
     * Because the reference is shared, a value emitted through this MutableSharedFlow reaches
     * every collector of the same instance, not only this activity.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectNewIntentDataMutableFlow(CommonActivity<ActivitySubComponentT> commonActivity, MutableSharedFlow<NewIntentData> mutableSharedFlow) {
        commonActivity.newIntentDataMutableFlow = mutableSharedFlow;
    }

    /**
     * The field premiumUnlockStateChangeListener is typed as SetPremiumUnlockedUseCase.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectPremiumUnlockStateChangeListener(CommonActivity<ActivitySubComponentT> commonActivity, SetPremiumUnlockedUseCase setPremiumUnlockedUseCase) {
        commonActivity.premiumUnlockStateChangeListener = setPremiumUnlockedUseCase;
    }

    /**
     * The field promoEventsSwitcher is typed as ConsentListener.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectPromoEventsSwitcher(CommonActivity<ActivitySubComponentT> commonActivity, ConsentListener consentListener) {
        commonActivity.promoEventsSwitcher = consentListener;
    }

    /**
     * Takes purchase.ActivityResultListener, not the gameprogress type of the same simple name
     * used by BaseActivityMembersInjector.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectPurchaseResolverWithLifecycle(CommonActivity<ActivitySubComponentT> commonActivity, ActivityResultListener activityResultListener) {
        commonActivity.purchaseResolverWithLifecycle = activityResultListener;
    }

    /**
     * The field pushScreenAsync is typed as OpenScreenRequestAction.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectPushScreenAsync(CommonActivity<ActivitySubComponentT> commonActivity, OpenScreenRequestAction openScreenRequestAction) {
        commonActivity.pushScreenAsync = openScreenRequestAction;
    }

    /**
     * The field rateUsNativeInterceptor is typed as PromoImpressionHandler.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectRateUsNativeInterceptor(CommonActivity<ActivitySubComponentT> commonActivity, PromoImpressionHandler promoImpressionHandler) {
        commonActivity.rateUsNativeInterceptor = promoImpressionHandler;
    }

    /**
     * A MutableStateFlow keeps only its latest RestoreState, and the activity sees the value that
     * any other holder of this instance sets.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectRestoreMutableStateFlow(CommonActivity<ActivitySubComponentT> commonActivity, MutableStateFlow<RestoreState> mutableStateFlow) {
        commonActivity.restoreMutableStateFlow = mutableStateFlow;
    }

    public static <ActivitySubComponentT extends ActivitySubComponent> void injectReturnPushHandler(CommonActivity<ActivitySubComponentT> commonActivity, ReturnPushHandler returnPushHandler) {
        commonActivity.returnPushHandler = returnPushHandler;
    }

    /**
     * The field rewardedVideoStateHolder is typed as FlagState.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectRewardedVideoStateHolder(CommonActivity<ActivitySubComponentT> commonActivity, FlagState flagState) {
        commonActivity.rewardedVideoStateHolder = flagState;
    }

    public static <ActivitySubComponentT extends ActivitySubComponent> void injectScreenNavigator(CommonActivity<ActivitySubComponentT> commonActivity, CommonScreenNavigator commonScreenNavigator) {
        commonActivity.screenNavigator = commonScreenNavigator;
    }

    public static <ActivitySubComponentT extends ActivitySubComponent> void injectSendAnalytics(CommonActivity<ActivitySubComponentT> commonActivity, SendAnalyticsUseCase sendAnalyticsUseCase) {
        commonActivity.sendAnalytics = sendAnalyticsUseCase;
    }

    /**
     * Stores a SendPromoEventAction in sendReadyToPromoEvent.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectSendReadyToPromoEvent(CommonActivity<ActivitySubComponentT> commonActivity, SendPromoEventAction sendPromoEventAction) {
        commonActivity.sendReadyToPromoEvent = sendPromoEventAction;
    }

    /**
     * The field synchronizeSongs is typed as LoadSongUseCase.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectSynchronizeSongs(CommonActivity<ActivitySubComponentT> commonActivity, LoadSongUseCase loadSongUseCase) {
        commonActivity.synchronizeSongs = loadSongUseCase;
    }

    /**
     * Stores a UserConsentListenerBinder in userConsentLifecycleHandler.
     */
    public static <ActivitySubComponentT extends ActivitySubComponent> void injectUserConsentLifecycleHandler(CommonActivity<ActivitySubComponentT> commonActivity, UserConsentListenerBinder userConsentListenerBinder) {
        commonActivity.userConsentLifecycleHandler = userConsentListenerBinder;
    }
}
