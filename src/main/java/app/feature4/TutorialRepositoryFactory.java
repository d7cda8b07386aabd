package app.feature4;

import app.domain.songs.FeatureProvider;
import purchase.Factory;

/**
 * Builds a new TutorialRepository per get(), resolving the feature provider only at that moment.
 */
public final class TutorialRepositoryFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   public TutorialRepositoryFactory(inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new TutorialRepository(featureProviderProvider.get());
   }
}
