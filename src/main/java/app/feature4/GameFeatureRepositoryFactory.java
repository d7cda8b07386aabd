package app.feature4;

import app.domain.songs.FeatureProvider;
import purchase.Factory;

/**
 * Builds a new GameFeatureRepository per get(), resolving the feature provider only then.
 */
public final class GameFeatureRepositoryFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   public GameFeatureRepositoryFactory(inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new GameFeatureRepository(featureProviderProvider.get());
   }
}
