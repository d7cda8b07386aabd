/*
 * Dagger factory that assembles an OnBoardingFeatureProvider from the feature provider plus three
 * onboarding mappers: audio pack, type and subscription period. The constructor only stores the
 * four providers; get() resolves them in declaration order and passes them to the constructor in
 * that same order, creating a new instance on every call.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import app.mapper.OnBoardingSubscriptionPeriodMapper;
import app.onboarding.mapping.OnBoardingAudioPackMapper;
import app.onboarding.mapping.OnBoardingTypeMapper;
import dagger.internal.Factory;

public final class OnBoardingFeatureProviderFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   private final javax.inject.Provider<OnBoardingAudioPackMapper> onBoardingAudioPackMapperProvider;

   private final javax.inject.Provider<OnBoardingTypeMapper> onBoardingTypeMapperProvider;

   private final javax.inject.Provider<OnBoardingSubscriptionPeriodMapper> onBoardingSubscriptionPeriodMapperProvider;

   public OnBoardingFeatureProviderFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider,
       javax.inject.Provider<OnBoardingAudioPackMapper> onBoardingAudioPackMapperProvider,
       javax.inject.Provider<OnBoardingTypeMapper> onBoardingTypeMapperProvider,
       javax.inject.Provider<OnBoardingSubscriptionPeriodMapper> onBoardingSubscriptionPeriodMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.onBoardingAudioPackMapperProvider = onBoardingAudioPackMapperProvider;
      this.onBoardingTypeMapperProvider = onBoardingTypeMapperProvider;
      this.onBoardingSubscriptionPeriodMapperProvider = onBoardingSubscriptionPeriodMapperProvider;
   }

   @Override
   public Object get() {
      // All four lookups happen here, so a provider that throws does so on get(), not when the
      // factory is built.
      return new OnBoardingFeatureProvider(featureProviderProvider.get(), onBoardingAudioPackMapperProvider.get(), onBoardingTypeMapperProvider.get(), onBoardingSubscriptionPeriodMapperProvider.get());
   }
}
