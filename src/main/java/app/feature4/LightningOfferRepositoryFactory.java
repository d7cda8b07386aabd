package app.feature4;

import app.domain.songs.FeatureProvider;
import purchase.Factory;

/**
 * Builds a new LightningOfferRepository per get(), resolving the feature provider only then.
 */
public final class LightningOfferRepositoryFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   public LightningOfferRepositoryFactory(inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new LightningOfferRepository(featureProviderProvider.get());
   }
}
