/*
 * Dagger factory producing a new DailyMissionRepository per get() call, fetching its
 * FeatureProvider from the injected provider only at that moment.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

public final class DailyMissionRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public DailyMissionRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new DailyMissionRepository(featureProviderProvider.get());
   }
}
