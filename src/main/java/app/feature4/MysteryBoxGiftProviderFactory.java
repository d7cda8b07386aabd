/*
 * Returns a new MysteryBoxGiftProvider on every get(), built around the FeatureProvider its
 * injected provider yields at call time.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

public final class MysteryBoxGiftProviderFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public MysteryBoxGiftProviderFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new MysteryBoxGiftProvider(featureProviderProvider.get());
   }
}
