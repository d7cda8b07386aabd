/*
 * Dagger factory for NextSongIdsProvider: each get() resolves the FeatureProvider and constructs a
 * fresh instance with it.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

public final class NextSongIdsProviderFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public NextSongIdsProviderFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new NextSongIdsProvider(featureProviderProvider.get());
   }
}
