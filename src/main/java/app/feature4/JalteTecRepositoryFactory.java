package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

/**
 * Builds a new JalteTecRepository per get(), resolving the feature provider only then.
 */
public final class JalteTecRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public JalteTecRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new JalteTecRepository(featureProviderProvider.get());
   }
}
