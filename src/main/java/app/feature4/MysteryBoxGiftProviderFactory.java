package app.feature4;

import app.domain.songs.FeatureProvider;
import purchase.Factory;

/**
 * Builds a new MysteryBoxGiftProvider per get(), resolving the feature provider only then.
 */
public final class MysteryBoxGiftProviderFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   public MysteryBoxGiftProviderFactory(inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new MysteryBoxGiftProvider(featureProviderProvider.get());
   }
}
