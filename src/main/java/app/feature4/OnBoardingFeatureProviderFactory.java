package app.feature4;

import app.domain.songs.FeatureProvider;
import app.mapper.OnBoardingSubscriptionPeriodMapper;
import app.onboarding.mapping.OnBoardingAudioPackMapper;
import app.onboarding.mapping.OnBoardingTypeMapper;
import purchase.Factory;

/**
 * Builds a new OnBoardingFeatureProvider per get() from the feature provider plus the audio pack,
 * type and subscription period mappers.
 */
public final class OnBoardingFeatureProviderFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   private final inject.Provider<OnBoardingAudioPackMapper> onBoardingAudioPackMapperProvider;

   private final inject.Provider<OnBoardingTypeMapper> onBoardingTypeMapperProvider;

   private final inject.Provider<OnBoardingSubscriptionPeriodMapper> onBoardingSubscriptionPeriodMapperProvider;

   public OnBoardingFeatureProviderFactory(inject.Provider<FeatureProvider> featureProviderProvider,
       inject.Provider<OnBoardingAudioPackMapper> onBoardingAudioPackMapperProvider,
       inject.Provider<OnBoardingTypeMapper> onBoardingTypeMapperProvider,
       inject.Provider<OnBoardingSubscriptionPeriodMapper> onBoardingSubscriptionPeriodMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.onBoardingAudioPackMapperProvider = onBoardingAudioPackMapperProvider;
      this.onBoardingTypeMapperProvider = onBoardingTypeMapperProvider;
      this.onBoardingSubscriptionPeriodMapperProvider = onBoardingSubscriptionPeriodMapperProvider;
   }

   /**
    * All four providers are resolved on every call, in constructor order, so whether instances are
    * shared depends on each provider.
    */
   @Override
   public Object get() {
      return new OnBoardingFeatureProvider(featureProviderProvider.get(), onBoardingAudioPackMapperProvider.get(), onBoardingTypeMapperProvider.get(), onBoardingSubscriptionPeriodMapperProvider.get());
   }
}
