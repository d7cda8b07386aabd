package com.badlogic.gdx.backends.android;

import com.dradario.piano.android.CommonActivityMembersInjector;
import com.dradario.piano.android.audio.AudioManager;
import com.dradario.piano.android.navigator.CommonScreenNavigator;

import analytics4.CommonEventHandlerInitializer;
import analytics4.FeatureHolder;

import purchase.ActivityResultListener;

import app.navigation.OpenScreenRequestAction;

import app.bass.BassAudio;
import app.bass.BassMusicPlayer;

import component.ActivitySubComponent;

import domain.actions.SendPromoEventAction;

import intent.NewIntentData;

import my.b_2;

import screens.BooleanCallbackHolder;
import app.screens2.ScreenKeepAwakeController;

import tz.n_2;
import tz.o_2;

import app.consent3.ConsentListener;

import ads.AdvtManager;

import app.feature2.FeatureRepository;

import app.feature3.AmplitudeLoggingProvider;

import app.song.usecase.LoadSongUseCase;

import app.promo.handler.PromoImpressionHandler;

import app.services2.SetPremiumUnlockedUseCase;

import app.state.FlagState;

import app.callback2.IntentCallback;

import app.analytics11.AppStorageHolder;

import app.analytics.usecase.SendAnalyticsUseCase;

import analytics.api.AnalyticsTracker;

import promo.controller.ConfigPromoController;

import promo.flow.PromoActionHandler;

import app.search.InterstitialPresenter;

import domain.contracts.ReturnPushHandler;

import mvp.RestoreState;

import javax.inject.Provider;

/**
 * Sets the fields of a GdxActivity from thirty held values, one holder per field. The type
 * parameter only carries the activity's sub-component type through, so one injector class serves
 * every GdxActivity variant.
 */
public final class GdxActivity_MembersInjector<ActivitySubComponentT extends ActivitySubComponent>
    implements b_2<GdxActivity<ActivitySubComponentT>> {
  private final a_2<CommonScreenNavigator> screenNavigatorProvider;

  private final a_2<FlagState> rewardedVideoStateHolderProvider;

  private final a_2<AdvtManager> commonAdvtManagerProvider;

  private final a_2<ActivityResultListener> purchaseResolverWithLifecycleProvider;

  private final a_2<n_2<NewIntentData>> newIntentDataMutableFlowProvider;

  private final a_2<ConfigPromoController> configHelperProvider;

  private final a_2<ConsentListener> promoEventsSwitcherProvider;

  private final a_2<SendPromoEventAction> sendReadyToPromoEventProvider;

  private final a_2<InterstitialPresenter> interstitialInterceptorProvider;

  private final a_2<PromoActionHandler> customPromoInterceptorProvider;

  private final a_2<PromoImpressionHandler> rateUsNativeInterceptorProvider;

  private final a_2<ReturnPushHandler> returnPushHandlerProvider;

  private final a_2<FeatureRepository> featureStoreProvider;

  private final a_2<ScreenKeepAwakeController> keepScreenOnActivityHandlerProvider;

  private final a_2<OpenScreenRequestAction> pushScreenAsyncProvider;

  private final a_2<SendAnalyticsUseCase> sendAnalyticsProvider;

  private final a_2<BassAudio> bassAudioProvider;

  private final a_2<BassMusicPlayer> bassMusicPlayerProvider;

  private final a_2<LoadSongUseCase> synchronizeSongsProvider;

  private final a_2<CommonEventHandlerInitializer> androidCommonEventHandlerInitializerProvider;

  private final a_2<AudioManager> audioManagerProvider;

  private final a_2<BooleanCallbackHolder> userConsentLifecycleHandlerProvider;

  private final a_2<IntentCallback> dynamicLinkHandlerProvider;

  private final a_2<SetPremiumUnlockedUseCase> premiumUnlockStateChangeListenerProvider;

  private final a_2<AppStorageHolder> amplitudeAnalystProvider;

  private final a_2<FeatureHolder> amplitudeFeatureContainerProvider;

  private final a_2<o_2<RestoreState>> restoreMutableStateFlowProvider;

  private final a_2<AmplitudeLoggingProvider> amplitudeLoggingFeatureRepositoryProvider;

  /**
   * This has the same type as amplitudeAnalystProvider, so the compiler cannot catch the two being
   * swapped. The constructor, create and injectMembers must all keep them in the same positions.
   */
  private final a_2<AppStorageHolder> delayedAmplitudeAnalystProvider;

  private final a_2<AnalyticsTracker> analyticsSenderProvider;

  /**
   * Holders are stored as given, with no null checks. A null holder only fails later, inside
   * injectMembers, with a NullPointerException at its get() call.
   */
  public GdxActivity_MembersInjector(
      a_2<CommonScreenNavigator> screenNavigatorProvider,
      a_2<FlagState> rewardedVideoStateHolderProvider,
      a_2<AdvtManager> commonAdvtManagerProvider,
      a_2<ActivityResultListener> purchaseResolverWithLifecycleProvider,
      a_2<n_2<NewIntentData>> newIntentDataMutableFlowProvider,
      a_2<ConfigPromoController> configHelperProvider,
      a_2<ConsentListener> promoEventsSwitcherProvider,
      a_2<SendPromoEventAction> sendReadyToPromoEventProvider,
      a_2<InterstitialPresenter> interstitialInterceptorProvider,
      a_2<PromoActionHandler> customPromoInterceptorProvider,
      a_2<PromoImpressionHandler> rateUsNativeInterceptorProvider,
      a_2<ReturnPushHandler> returnPushHandlerProvider,
      a_2<FeatureRepository> featureStoreProvider,
      a_2<ScreenKeepAwakeController> keepScreenOnActivityHandlerProvider,
      a_2<OpenScreenRequestAction> pushScreenAsyncProvider,
      a_2<SendAnalyticsUseCase> sendAnalyticsProvider,
      a_2<BassAudio> bassAudioProvider,
      a_2<BassMusicPlayer> bassMusicPlayerProvider,
      a_2<LoadSongUseCase> synchronizeSongsProvider,
      a_2<CommonEventHandlerInitializer> androidCommonEventHandlerInitializerProvider,
      a_2<AudioManager> audioManagerProvider,
      a_2<BooleanCallbackHolder> userConsentLifecycleHandlerProvider,
      a_2<IntentCallback> dynamicLinkHandlerProvider,
      a_2<SetPremiumUnlockedUseCase> premiumUnlockStateChangeListenerProvider,
      a_2<AppStorageHolder> amplitudeAnalystProvider,
      a_2<FeatureHolder> amplitudeFeatureContainerProvider,
      a_2<o_2<RestoreState>> restoreMutableStateFlowProvider,
      a_2<AmplitudeLoggingProvider> amplitudeLoggingFeatureRepositoryProvider,
      a_2<AppStorageHolder> delayedAmplitudeAnalystProvider,
      a_2<AnalyticsTracker> analyticsSenderProvider) {
    this.screenNavigatorProvider = screenNavigatorProvider;
    this.rewardedVideoStateHolderProvider = rewardedVideoStateHolderProvider;
    this.commonAdvtManagerProvider = commonAdvtManagerProvider;
    this.purchaseResolverWithLifecycleProvider = purchaseResolverWithLifecycleProvider;
    this.newIntentDataMutableFlowProvider = newIntentDataMutableFlowProvider;
    this.configHelperProvider = configHelperProvider;
    this.promoEventsSwitcherProvider = promoEventsSwitcherProvider;
    this.sendReadyToPromoEventProvider = sendReadyToPromoEventProvider;
    this.interstitialInterceptorProvider = interstitialInterceptorProvider;
    this.customPromoInterceptorProvider = customPromoInterceptorProvider;
    this.rateUsNativeInterceptorProvider = rateUsNativeInterceptorProvider;
    this.returnPushHandlerProvider = returnPushHandlerProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.keepScreenOnActivityHandlerProvider = keepScreenOnActivityHandlerProvider;
    this.pushScreenAsyncProvider = pushScreenAsyncProvider;
    this.sendAnalyticsProvider = sendAnalyticsProvider;
    this.bassAudioProvider = bassAudioProvider;
    this.bassMusicPlayerProvider = bassMusicPlayerProvider;
    this.synchronizeSongsProvider = synchronizeSongsProvider;
    this.androidCommonEventHandlerInitializerProvider = androidCommonEventHandlerInitializerProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.userConsentLifecycleHandlerProvider = userConsentLifecycleHandlerProvider;
    this.dynamicLinkHandlerProvider = dynamicLinkHandlerProvider;
    this.premiumUnlockStateChangeListenerProvider = premiumUnlockStateChangeListenerProvider;
    this.amplitudeAnalystProvider = amplitudeAnalystProvider;
    this.amplitudeFeatureContainerProvider = amplitudeFeatureContainerProvider;
    this.restoreMutableStateFlowProvider = restoreMutableStateFlowProvider;
    this.amplitudeLoggingFeatureRepositoryProvider = amplitudeLoggingFeatureRepositoryProvider;
    this.delayedAmplitudeAnalystProvider = delayedAmplitudeAnalystProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  /**
   * The arguments are passed positionally in exactly the constructor's order. If a parameter is
   * added or reordered here, it must be changed in the constructor too. The two AppStorageHolder
   * slots are the ones a mismatch would not reject at compile time.
   */
  public static <ActivitySubComponentT extends ActivitySubComponent> b_2<GdxActivity<ActivitySubComponentT>> create(
      a_2<CommonScreenNavigator> screenNavigatorProvider,
      a_2<FlagState> rewardedVideoStateHolderProvider,
      a_2<AdvtManager> commonAdvtManagerProvider,
      a_2<ActivityResultListener> purchaseResolverWithLifecycleProvider,
      a_2<n_2<NewIntentData>> newIntentDataMutableFlowProvider,
      a_2<ConfigPromoController> configHelperProvider,
      a_2<ConsentListener> promoEventsSwitcherProvider,
      a_2<SendPromoEventAction> sendReadyToPromoEventProvider,
      a_2<InterstitialPresenter> interstitialInterceptorProvider,
      a_2<PromoActionHandler> customPromoInterceptorProvider,
      a_2<PromoImpressionHandler> rateUsNativeInterceptorProvider,
      a_2<ReturnPushHandler> returnPushHandlerProvider,
      a_2<FeatureRepository> featureStoreProvider,
      a_2<ScreenKeepAwakeController> keepScreenOnActivityHandlerProvider,
      a_2<OpenScreenRequestAction> pushScreenAsyncProvider,
      a_2<SendAnalyticsUseCase> sendAnalyticsProvider,
      a_2<BassAudio> bassAudioProvider,
      a_2<BassMusicPlayer> bassMusicPlayerProvider,
      a_2<LoadSongUseCase> synchronizeSongsProvider,
      a_2<CommonEventHandlerInitializer> androidCommonEventHandlerInitializerProvider,
      a_2<AudioManager> audioManagerProvider,
      a_2<BooleanCallbackHolder> userConsentLifecycleHandlerProvider,
      a_2<IntentCallback> dynamicLinkHandlerProvider,
      a_2<SetPremiumUnlockedUseCase> premiumUnlockStateChangeListenerProvider,
      a_2<AppStorageHolder> amplitudeAnalystProvider,
      a_2<FeatureHolder> amplitudeFeatureContainerProvider,
      a_2<o_2<RestoreState>> restoreMutableStateFlowProvider,
      a_2<AmplitudeLoggingProvider> amplitudeLoggingFeatureRepositoryProvider,
      a_2<AppStorageHolder> delayedAmplitudeAnalystProvider,
      a_2<AnalyticsTracker> analyticsSenderProvider) {
    return new GdxActivity_MembersInjector<>(
        screenNavigatorProvider, rewardedVideoStateHolderProvider, commonAdvtManagerProvider, purchaseResolverWithLifecycleProvider, newIntentDataMutableFlowProvider, configHelperProvider, promoEventsSwitcherProvider, sendReadyToPromoEventProvider, interstitialInterceptorProvider, customPromoInterceptorProvider, rateUsNativeInterceptorProvider, returnPushHandlerProvider, featureStoreProvider, keepScreenOnActivityHandlerProvider, pushScreenAsyncProvider, sendAnalyticsProvider, bassAudioProvider, bassMusicPlayerProvider, synchronizeSongsProvider, androidCommonEventHandlerInitializerProvider, audioManagerProvider, userConsentLifecycleHandlerProvider, dynamicLinkHandlerProvider, premiumUnlockStateChangeListenerProvider, amplitudeAnalystProvider, amplitudeFeatureContainerProvider, restoreMutableStateFlowProvider, amplitudeLoggingFeatureRepositoryProvider, delayedAmplitudeAnalystProvider, analyticsSenderProvider);
  }

  /**
   * This is static so the single field GdxActivity declares itself can be set without an injector
   * instance. It assigns the field directly, which compiles only while analyticsSender stays
   * non-private and GdxActivity stays in this package. A null instance throws
   * NullPointerException. A null analyticsSender is stored as is.
   */
  public static <ActivitySubComponentT extends ActivitySubComponent> void injectAnalyticsSender(
      GdxActivity<ActivitySubComponentT> instance, AnalyticsTracker analyticsSender) {
    instance.analyticsSender = analyticsSender;
  }

  /**
   * get() is called once per holder on every call. Each field therefore receives whatever its
   * holder yields at that moment, and nothing is cached between injections. Calling this twice on
   * one activity overwrites every field.
   */
  @Override
  public void injectMembers(GdxActivity<ActivitySubComponentT> instance) {
    // The inherited fields are set through CommonActivityMembersInjector, because this class does
    // not assign them itself. They are all set before the activity's own field, in a fixed order.
    // A get() that depends on an earlier one having run relies on this sequence.
    CommonActivityMembersInjector.setScreenNavigator(instance, screenNavigatorProvider.get());
    CommonActivityMembersInjector.setRewardedVideoStateHolder(instance, rewardedVideoStateHolderProvider.get());
    CommonActivityMembersInjector.setCommonAdvtManager(instance, commonAdvtManagerProvider.get());
    CommonActivityMembersInjector.setPurchaseResolverWithLifecycle(instance, purchaseResolverWithLifecycleProvider.get());
    CommonActivityMembersInjector.setNewIntentDataMutableFlow(instance, newIntentDataMutableFlowProvider.get());
    CommonActivityMembersInjector.setConfigHelper(instance, configHelperProvider.get());
    CommonActivityMembersInjector.setPromoEventsSwitcher(instance, promoEventsSwitcherProvider.get());
    CommonActivityMembersInjector.setSendReadyToPromoEvent(instance, sendReadyToPromoEventProvider.get());
    CommonActivityMembersInjector.setInterstitialInterceptor(instance, interstitialInterceptorProvider.get());
    CommonActivityMembersInjector.setCustomPromoInterceptor(instance, customPromoInterceptorProvider.get());
    CommonActivityMembersInjector.setRateUsNativeInterceptor(instance, rateUsNativeInterceptorProvider.get());
    CommonActivityMembersInjector.setReturnPushHandler(instance, returnPushHandlerProvider.get());
    CommonActivityMembersInjector.setFeatureStore(instance, featureStoreProvider.get());
    CommonActivityMembersInjector.setKeepScreenOnActivityHandler(instance, keepScreenOnActivityHandlerProvider.get());
    CommonActivityMembersInjector.setPushScreenAsync(instance, pushScreenAsyncProvider.get());
    CommonActivityMembersInjector.setSendAnalytics(instance, sendAnalyticsProvider.get());
    CommonActivityMembersInjector.setBassAudio(instance, bassAudioProvider.get());
    CommonActivityMembersInjector.setBassMusicPlayer(instance, bassMusicPlayerProvider.get());
    CommonActivityMembersInjector.setSynchronizeSongs(instance, synchronizeSongsProvider.get());
    CommonActivityMembersInjector.setAndroidCommonEventHandlerInitializer(instance, androidCommonEventHandlerInitializerProvider.get());
    CommonActivityMembersInjector.setAudioManager(instance, audioManagerProvider.get());
    CommonActivityMembersInjector.setUserConsentLifecycleHandler(instance, userConsentLifecycleHandlerProvider.get());
    CommonActivityMembersInjector.setDynamicLinkHandler(instance, dynamicLinkHandlerProvider.get());
    CommonActivityMembersInjector.setPremiumUnlockStateChangeListener(instance, premiumUnlockStateChangeListenerProvider.get());
    CommonActivityMembersInjector.setAmplitudeAnalyst(instance, amplitudeAnalystProvider.get());
    CommonActivityMembersInjector.setAmplitudeFeatureContainer(instance, amplitudeFeatureContainerProvider.get());
    CommonActivityMembersInjector.setRestoreMutableStateFlow(instance, restoreMutableStateFlowProvider.get());
    CommonActivityMembersInjector.setAmplitudeLoggingFeatureRepository(instance, amplitudeLoggingFeatureRepositoryProvider.get());
    CommonActivityMembersInjector.setDelayedAmplitudeAnalyst(instance, delayedAmplitudeAnalystProvider.get());
    // Only the field declared on GdxActivity is set here, after all the shared ones. If get()
    // throws at this point, the shared fields are already set and this one is left unset.
    injectAnalyticsSender(instance, analyticsSenderProvider.get());
  }
}
