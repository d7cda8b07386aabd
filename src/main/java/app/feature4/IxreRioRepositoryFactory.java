package app.feature4;

import app.domain.songs.FeatureProvider;
import app.mapper2.IxreRioAwardMapper;
import purchase.Factory;

/**
 * Builds a new IxreRioRepository on every get() call.
 */
public final class IxreRioRepositoryFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   private final inject.Provider<IxreRioAwardMapper> ixreRioAwardMapperProvider;

   public IxreRioRepositoryFactory(inject.Provider<FeatureProvider> featureProviderProvider,
       inject.Provider<IxreRioAwardMapper> ixreRioAwardMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.ixreRioAwardMapperProvider = ixreRioAwardMapperProvider;
   }

   /**
    * Both providers are resolved at call time, in the repository constructor's order.
    */
   @Override
   public Object get() {
      return new IxreRioRepository(featureProviderProvider.get(), ixreRioAwardMapperProvider.get());
   }
}
