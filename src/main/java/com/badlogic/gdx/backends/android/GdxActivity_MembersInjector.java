/*
 * Fills the dependency fields of a GdxActivity from Dagger providers. Thirty providers are handed
 * in once, through create or the constructor, and kept in final fields. Each call to injectMembers
 * then asks every provider for a value and writes it into the activity. Twenty-nine values go
 * through the static setters of CommonActivityMembersInjector, and the last one goes through this
 * class's own injectAnalyticsSender. The providers are read in a fixed order, so a provider that
 * depends on an earlier assignment can rely on that order.
 */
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

import dagger.MembersInjector;

import app.screens2.UserConsentListenerBinder;
import app.screens2.ScreenKeepAwakeController;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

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
 * The type parameter is passed through unchanged, so one injector serves exactly one
 * parameterization of GdxActivity, bounded by ActivitySubComponent. The class holds no mutable
 * state after construction, so the same instance can inject many activities one after another.
 */
public final class GdxActivity_MembersInjector<ActivitySubComponentT extends ActivitySubComponent>
    implements MembersInjector<GdxActivity<ActivitySubComponentT>> {
  /**
   * Each provider field is read only inside injectMembers, and get() is called once per injection.
   * Whether two activities end up sharing an object or each gets a fresh one depends on how the
   * provider's binding is scoped, not on this class.
   */
  private final Provider<CommonScreenNavigator> screenNavigatorProvider;

  private final Provider<FlagState> rewardedVideoStateHolderProvider;

  private final Provider<AdvtManager> commonAdvtManagerProvider;

  private final Provider<ActivityResultListener> purchaseResolverWithLifecycleProvider;

  /**
   * The provider yields a mutable shared flow of NewIntentData. Whatever instance it returns is
   * handed to the activity as is, so any emitter holding that same flow reaches the injected
   * activity.
   */
  private final Provider<MutableSharedFlow<NewIntentData>> newIntentDataMutableFlowProvider;

  private final Provider<ConfigPromoController> configHelperProvider;

  private final Provider<ConsentListener> promoEventsSwitcherProvider;

  private final Provider<SendPromoEventAction> sendReadyToPromoEventProvider;

  private final Provider<InterstitialPresenter> interstitialInterceptorProvider;

  private final Provider<PromoActionHandler> customPromoInterceptorProvider;

  private final Provider<PromoImpressionHandler> rateUsNativeInterceptorProvider;

  private final Provider<ReturnPushHandler> returnPushHandlerProvider;

  private final Provider<FeatureRepository> featureStoreProvider;

  private final Provider<ScreenKeepAwakeController> keepScreenOnActivityHandlerProvider;

  private final Provider<OpenScreenRequestAction> pushScreenAsyncProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsProvider;

  private final Provider<BassAudio> bassAudioProvider;

  private final Provider<BassMusicPlayer> bassMusicPlayerProvider;

  private final Provider<LoadSongUseCase> synchronizeSongsProvider;

  private final Provider<CommonEventHandlerInitializer> androidCommonEventHandlerInitializerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<UserConsentListenerBinder> userConsentLifecycleHandlerProvider;

  private final Provider<IntentCallback> dynamicLinkHandlerProvider;

  private final Provider<SetPremiumUnlockedUseCase> premiumUnlockStateChangeListenerProvider;

  /**
   * This provider has the same type, Provider<AppStorageHolder>, as
   * delayedAmplitudeAnalystProvider below. The two are told apart only by their position in the
   * parameter lists, so swapping them still compiles but silently cross-wires the two activity
   * fields.
   */
  private final Provider<AppStorageHolder> amplitudeAnalystProvider;

  private final Provider<FeatureHolder> amplitudeFeatureContainerProvider;

  /**
   * The provider yields a MutableStateFlow of RestoreState, which goes into the activity through
   * injectRestoreMutableStateFlow.
   */
  private final Provider<MutableStateFlow<RestoreState>> restoreMutableStateFlowProvider;

  private final Provider<AmplitudeLoggingProvider> amplitudeLoggingFeatureRepositoryProvider;

  /**
   * This is the second Provider<AppStorageHolder>, and it feeds injectDelayedAmplitudeAnalyst
   * rather than injectAmplitudeAnalyst. Keep it in the same slot in the constructor, in create and
   * in injectMembers.
   */
  private final Provider<AppStorageHolder> delayedAmplitudeAnalystProvider;

  /**
   * This is the only provider whose value is written by this class's own setter rather than by
   * CommonActivityMembersInjector. The field it fills is declared on GdxActivity itself.
   */
  private final Provider<AnalyticsTracker> analyticsSenderProvider;

  /**
   * The constructor only stores the references it is given and checks none of them. A null
   * provider is not caught here; it surfaces as a NullPointerException when injectMembers later
   * calls get() on it.
   */
  public GdxActivity_MembersInjector(
      Provider<CommonScreenNavigator> screenNavigatorProvider,
      Provider<FlagState> rewardedVideoStateHolderProvider,
      Provider<AdvtManager> commonAdvtManagerProvider,
      Provider<ActivityResultListener> purchaseResolverWithLifecycleProvider,
      Provider<MutableSharedFlow<NewIntentData>> newIntentDataMutableFlowProvider,
      Provider<ConfigPromoController> configHelperProvider,
      Provider<ConsentListener> promoEventsSwitcherProvider,
      Provider<SendPromoEventAction> sendReadyToPromoEventProvider,
      Provider<InterstitialPresenter> interstitialInterceptorProvider,
      Provider<PromoActionHandler> customPromoInterceptorProvider,
      Provider<PromoImpressionHandler> rateUsNativeInterceptorProvider,
      Provider<ReturnPushHandler> returnPushHandlerProvider,
      Provider<FeatureRepository> featureStoreProvider,
      Provider<ScreenKeepAwakeController> keepScreenOnActivityHandlerProvider,
      Provider<OpenScreenRequestAction> pushScreenAsyncProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsProvider,
      Provider<BassAudio> bassAudioProvider,
      Provider<BassMusicPlayer> bassMusicPlayerProvider,
      Provider<LoadSongUseCase> synchronizeSongsProvider,
      Provider<CommonEventHandlerInitializer> androidCommonEventHandlerInitializerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<UserConsentListenerBinder> userConsentLifecycleHandlerProvider,
      Provider<IntentCallback> dynamicLinkHandlerProvider,
      Provider<SetPremiumUnlockedUseCase> premiumUnlockStateChangeListenerProvider,
      Provider<AppStorageHolder> amplitudeAnalystProvider,
      Provider<FeatureHolder> amplitudeFeatureContainerProvider,
      Provider<MutableStateFlow<RestoreState>> restoreMutableStateFlowProvider,
      Provider<AmplitudeLoggingProvider> amplitudeLoggingFeatureRepositoryProvider,
      Provider<AppStorageHolder> delayedAmplitudeAnalystProvider,
      Provider<AnalyticsTracker> analyticsSenderProvider) {
    // The assignments follow the parameter order one to one. Since the constructor is public,
    // create is not the only way in, but both must keep the same argument order.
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
   * This static factory is how callers obtain the injector. The type argument is inferred at the
   * call site, and the return type is the MembersInjector interface rather than the concrete
   * class.
   */
  public static <ActivitySubComponentT extends ActivitySubComponent> MembersInjector<GdxActivity<ActivitySubComponentT>> create(
      Provider<CommonScreenNavigator> screenNavigatorProvider,
      Provider<FlagState> rewardedVideoStateHolderProvider,
      Provider<AdvtManager> commonAdvtManagerProvider,
      Provider<ActivityResultListener> purchaseResolverWithLifecycleProvider,
      Provider<MutableSharedFlow<NewIntentData>> newIntentDataMutableFlowProvider,
      Provider<ConfigPromoController> configHelperProvider,
      Provider<ConsentListener> promoEventsSwitcherProvider,
      Provider<SendPromoEventAction> sendReadyToPromoEventProvider,
      Provider<InterstitialPresenter> interstitialInterceptorProvider,
      Provider<PromoActionHandler> customPromoInterceptorProvider,
      Provider<PromoImpressionHandler> rateUsNativeInterceptorProvider,
      Provider<ReturnPushHandler> returnPushHandlerProvider,
      Provider<FeatureRepository> featureStoreProvider,
      Provider<ScreenKeepAwakeController> keepScreenOnActivityHandlerProvider,
      Provider<OpenScreenRequestAction> pushScreenAsyncProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsProvider,
      Provider<BassAudio> bassAudioProvider,
      Provider<BassMusicPlayer> bassMusicPlayerProvider,
      Provider<LoadSongUseCase> synchronizeSongsProvider,
      Provider<CommonEventHandlerInitializer> androidCommonEventHandlerInitializerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<UserConsentListenerBinder> userConsentLifecycleHandlerProvider,
      Provider<IntentCallback> dynamicLinkHandlerProvider,
      Provider<SetPremiumUnlockedUseCase> premiumUnlockStateChangeListenerProvider,
      Provider<AppStorageHolder> amplitudeAnalystProvider,
      Provider<FeatureHolder> amplitudeFeatureContainerProvider,
      Provider<MutableStateFlow<RestoreState>> restoreMutableStateFlowProvider,
      Provider<AmplitudeLoggingProvider> amplitudeLoggingFeatureRepositoryProvider,
      Provider<AppStorageHolder> delayedAmplitudeAnalystProvider,
      Provider<AnalyticsTracker> analyticsSenderProvider) {
    // Arguments are forwarded purely by position with the diamond operator. Because two parameters
    // share the AppStorageHolder type, the compiler cannot catch a reordering between them.
    return new GdxActivity_MembersInjector<>(
        screenNavigatorProvider, rewardedVideoStateHolderProvider, commonAdvtManagerProvider, purchaseResolverWithLifecycleProvider, newIntentDataMutableFlowProvider, configHelperProvider, promoEventsSwitcherProvider, sendReadyToPromoEventProvider, interstitialInterceptorProvider, customPromoInterceptorProvider, rateUsNativeInterceptorProvider, returnPushHandlerProvider, featureStoreProvider, keepScreenOnActivityHandlerProvider, pushScreenAsyncProvider, sendAnalyticsProvider, bassAudioProvider, bassMusicPlayerProvider, synchronizeSongsProvider, androidCommonEventHandlerInitializerProvider, audioManagerProvider, userConsentLifecycleHandlerProvider, dynamicLinkHandlerProvider, premiumUnlockStateChangeListenerProvider, amplitudeAnalystProvider, amplitudeFeatureContainerProvider, restoreMutableStateFlowProvider, amplitudeLoggingFeatureRepositoryProvider, delayedAmplitudeAnalystProvider, analyticsSenderProvider);
  }

  /**
   * The setter assigns straight into the instance's analyticsSender field. That requires the field
   * to be visible from this package, which holds because GdxActivity is used here without an
   * import and so sits in the same package. It can also be called on its own to set just this one
   * field, for example from a test.
   */
  public static <ActivitySubComponentT extends ActivitySubComponent> void injectAnalyticsSender(
      GdxActivity<ActivitySubComponentT> instance, AnalyticsTracker analyticsSender) {
    instance.analyticsSender = analyticsSender;
  }

  /**
   * Fields are set in declaration order, each from a fresh provider.get() call. If any get()
   * throws, the assignments before it stay on the instance and the later fields keep whatever
   * value they already had, so the activity is left partly injected.
   */
  @Override
  public void injectMembers(GdxActivity<ActivitySubComponentT> instance) {
    // CommonActivityMembersInjector is the injector for the shared activity base that these fields
    // belong to. Delegating to its static setters means those fields are written the same way they
    // would be for any other subclass.
    CommonActivityMembersInjector.injectScreenNavigator(instance, screenNavigatorProvider.get());
    CommonActivityMembersInjector.injectRewardedVideoStateHolder(instance, rewardedVideoStateHolderProvider.get());
    CommonActivityMembersInjector.injectCommonAdvtManager(instance, commonAdvtManagerProvider.get());
    CommonActivityMembersInjector.injectPurchaseResolverWithLifecycle(instance, purchaseResolverWithLifecycleProvider.get());
    CommonActivityMembersInjector.injectNewIntentDataMutableFlow(instance, newIntentDataMutableFlowProvider.get());
    CommonActivityMembersInjector.injectConfigHelper(instance, configHelperProvider.get());
    CommonActivityMembersInjector.injectPromoEventsSwitcher(instance, promoEventsSwitcherProvider.get());
    CommonActivityMembersInjector.injectSendReadyToPromoEvent(instance, sendReadyToPromoEventProvider.get());
    CommonActivityMembersInjector.injectInterstitialInterceptor(instance, interstitialInterceptorProvider.get());
    CommonActivityMembersInjector.injectCustomPromoInterceptor(instance, customPromoInterceptorProvider.get());
    CommonActivityMembersInjector.injectRateUsNativeInterceptor(instance, rateUsNativeInterceptorProvider.get());
    CommonActivityMembersInjector.injectReturnPushHandler(instance, returnPushHandlerProvider.get());
    CommonActivityMembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    CommonActivityMembersInjector.injectKeepScreenOnActivityHandler(instance, keepScreenOnActivityHandlerProvider.get());
    CommonActivityMembersInjector.injectPushScreenAsync(instance, pushScreenAsyncProvider.get());
    // The use-case provider is resolved here, so the activity receives an instance and never sees
    // the provider itself.
    CommonActivityMembersInjector.injectSendAnalytics(instance, sendAnalyticsProvider.get());
    CommonActivityMembersInjector.injectBassAudio(instance, bassAudioProvider.get());
    CommonActivityMembersInjector.injectBassMusicPlayer(instance, bassMusicPlayerProvider.get());
    CommonActivityMembersInjector.injectSynchronizeSongs(instance, synchronizeSongsProvider.get());
    CommonActivityMembersInjector.injectAndroidCommonEventHandlerInitializer(instance, androidCommonEventHandlerInitializerProvider.get());
    CommonActivityMembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    CommonActivityMembersInjector.injectUserConsentLifecycleHandler(instance, userConsentLifecycleHandlerProvider.get());
    CommonActivityMembersInjector.injectDynamicLinkHandler(instance, dynamicLinkHandlerProvider.get());
    CommonActivityMembersInjector.injectPremiumUnlockStateChangeListener(instance, premiumUnlockStateChangeListenerProvider.get());
    // These setters take the first AppStorageHolder provider. Changing which provider feeds which
    // setter changes behaviour without any compile error.
    CommonActivityMembersInjector.injectAmplitudeAnalyst(instance, amplitudeAnalystProvider.get());
    CommonActivityMembersInjector.injectAmplitudeFeatureContainer(instance, amplitudeFeatureContainerProvider.get());
    CommonActivityMembersInjector.injectRestoreMutableStateFlow(instance, restoreMutableStateFlowProvider.get());
    CommonActivityMembersInjector.injectAmplitudeLoggingFeatureRepository(instance, amplitudeLoggingFeatureRepositoryProvider.get());
    // The delayed variant is injected immediately before analyticsSender. Every shared-base field
    // is therefore already set by the time this class writes its own field.
    CommonActivityMembersInjector.injectDelayedAmplitudeAnalyst(instance, delayedAmplitudeAnalystProvider.get());
    // This is the last step, and the only field belonging to GdxActivity rather than the shared
    // base. New fields declared on GdxActivity would need their own static setter here and a
    // matching provider in the constructor and in create.
    injectAnalyticsSender(instance, analyticsSenderProvider.get());
  }
}
