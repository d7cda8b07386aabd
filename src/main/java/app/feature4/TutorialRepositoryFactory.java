/*
 * Creates a TutorialRepository on each get(), passing it the FeatureProvider resolved from the
 * injected provider at that moment.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

public final class TutorialRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public TutorialRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new TutorialRepository(featureProviderProvider.get());
   }
}
