/*
 * Pairs the feature provider with an IxreRioAwardMapper; both are resolved inside get(), not when
 * the factory is constructed.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import app.mapper2.IxreRioAwardMapper;
import dagger.internal.Factory;

/**
 * Builds a new IxreRioRepository on every get() call.
 */
public final class IxreRioRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   private final javax.inject.Provider<IxreRioAwardMapper> ixreRioAwardMapperProvider;

   public IxreRioRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider,
       javax.inject.Provider<IxreRioAwardMapper> ixreRioAwardMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.ixreRioAwardMapperProvider = ixreRioAwardMapperProvider;
   }

   @Override
   public Object get() {
      // Feature provider comes first and award mapper second, matching the repository constructor;
      // callers receive Object and must cast.
      return new IxreRioRepository(featureProviderProvider.get(), ixreRioAwardMapperProvider.get());
   }
}
