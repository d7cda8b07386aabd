/*
 * Dagger factory for SubscriptionSkuRepository that pairs the feature provider with a
 * SubscriptionSkinMapper. Both are resolved only inside get(), and each call constructs a new
 * repository returned as Object, leaving the cast to the caller.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import app.mapper2.SubscriptionSkinMapper;
import dagger.internal.Factory;

public final class SubscriptionSkuRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   private final javax.inject.Provider<SubscriptionSkinMapper> subscriptionSkinMapperProvider;

   public SubscriptionSkuRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider,
       javax.inject.Provider<SubscriptionSkinMapper> subscriptionSkinMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.subscriptionSkinMapperProvider = subscriptionSkinMapperProvider;
   }

   @Override
   public Object get() {
      return new SubscriptionSkuRepository(featureProviderProvider.get(), subscriptionSkinMapperProvider.get());
   }
}
