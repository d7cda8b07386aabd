package app.feature4;

import app.domain.songs.FeatureProvider;
import app.mapper2.SubscriptionSkinMapper;
import purchase.Factory;

/**
 * Builds a new SubscriptionSkuRepository on every get() call.
 */
public final class SubscriptionSkuRepositoryFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   private final inject.Provider<SubscriptionSkinMapper> subscriptionSkinMapperProvider;

   public SubscriptionSkuRepositoryFactory(inject.Provider<FeatureProvider> featureProviderProvider,
       inject.Provider<SubscriptionSkinMapper> subscriptionSkinMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.subscriptionSkinMapperProvider = subscriptionSkinMapperProvider;
   }

   /**
    * Providers are queried only when get() runs; arguments follow the repository constructor's
    * parameter order.
    */
   @Override
   public Object get() {
      return new SubscriptionSkuRepository(featureProviderProvider.get(), subscriptionSkinMapperProvider.get());
   }
}
