/*
 * Creates a fresh EltaRaFeatureProvider on each get(), wrapping the FeatureProvider obtained at
 * call time; the result is returned as Object.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

public final class EltaRaFeatureProviderFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public EltaRaFeatureProviderFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new EltaRaFeatureProvider(featureProviderProvider.get());
   }
}
