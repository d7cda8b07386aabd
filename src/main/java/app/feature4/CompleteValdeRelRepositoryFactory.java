/*
 * Wires a CompleteValdeRelRepository with a feature provider and a default SKU string, both
 * resolved at get() time rather than at construction.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

/**
 * Builds a new CompleteValdeRelRepository on every get() call.
 */
public final class CompleteValdeRelRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   /**
    * Supplies the default SKU string, passed as the repository's second argument.
    */
   private final javax.inject.Provider<String> defaultSkuProvider;

   public CompleteValdeRelRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider,
       javax.inject.Provider<String> defaultSkuProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.defaultSkuProvider = defaultSkuProvider;
   }

   @Override
   public Object get() {
      return new CompleteValdeRelRepository(featureProviderProvider.get(), defaultSkuProvider.get());
   }
}
