/*
 * Dagger factory that makes a new LightningOfferRepository on each get(), fetching the
 * FeatureProvider from its provider only when called.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

public final class LightningOfferRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public LightningOfferRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new LightningOfferRepository(featureProviderProvider.get());
   }
}
