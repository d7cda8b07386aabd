/*
 * Builds a SplitScreenRepository per get() from a SplitScreenTypeMapper and the feature provider,
 * both fetched from their providers at call time and returned as Object.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import app.mapper2.SplitScreenTypeMapper;
import dagger.internal.Factory;

public final class SplitScreenRepositoryFactory implements Factory {
   private final javax.inject.Provider<SplitScreenTypeMapper> splitScreenTypeMapperProvider;

   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public SplitScreenRepositoryFactory(javax.inject.Provider<SplitScreenTypeMapper> splitScreenTypeMapperProvider,
       javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.splitScreenTypeMapperProvider = splitScreenTypeMapperProvider;
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      // The mapper goes first here, matching this repository's constructor parameter order.
      return new SplitScreenRepository(splitScreenTypeMapperProvider.get(), featureProviderProvider.get());
   }
}
