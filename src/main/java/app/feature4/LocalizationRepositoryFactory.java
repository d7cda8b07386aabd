/*
 * Creates a LocalizationRepository per get() call, giving it the FeatureProvider resolved at that
 * moment; the result comes back as Object.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

public final class LocalizationRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public LocalizationRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new LocalizationRepository(featureProviderProvider.get());
   }
}
