/*
 * Builds a new GameFeatureRepository per get() call from the FeatureProvider its injected provider
 * supplies at that time; the return type is Object.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

public final class GameFeatureRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public GameFeatureRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new GameFeatureRepository(featureProviderProvider.get());
   }
}
