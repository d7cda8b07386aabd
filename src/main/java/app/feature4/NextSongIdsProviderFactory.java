package app.feature4;

import app.domain.songs.FeatureProvider;
import purchase.Factory;

/**
 * Builds a new NextSongIdsProvider per get(), resolving the feature provider only then.
 */
public final class NextSongIdsProviderFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   public NextSongIdsProviderFactory(inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new NextSongIdsProvider(featureProviderProvider.get());
   }
}
