package app.feature4;

import app.domain.songs.FeatureProvider;
import app.mapper2.SplitScreenTypeMapper;
import purchase.Factory;

/**
 * Builds a new SplitScreenRepository on every get() call.
 */
public final class SplitScreenRepositoryFactory implements Factory {
   private final inject.Provider<SplitScreenTypeMapper> splitScreenTypeMapperProvider;

   private final inject.Provider<FeatureProvider> featureProviderProvider;

   public SplitScreenRepositoryFactory(inject.Provider<SplitScreenTypeMapper> splitScreenTypeMapperProvider,
       inject.Provider<FeatureProvider> featureProviderProvider) {
      this.splitScreenTypeMapperProvider = splitScreenTypeMapperProvider;
      this.featureProviderProvider = featureProviderProvider;
   }

   /**
    * Both providers are read at call time, not at construction, in the order the repository
    * constructor takes them.
    */
   @Override
   public Object get() {
      return new SplitScreenRepository(splitScreenTypeMapperProvider.get(), featureProviderProvider.get());
   }
}
