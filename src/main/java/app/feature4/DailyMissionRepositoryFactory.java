package app.feature4;

import app.domain.songs.FeatureProvider;
import purchase.Factory;

/**
 * Builds a new DailyMissionRepository per get(), resolving the feature provider only then.
 */
public final class DailyMissionRepositoryFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   public DailyMissionRepositoryFactory(inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new DailyMissionRepository(featureProviderProvider.get());
   }
}
