package app.feature4;

import app.domain.songs.FeatureProvider;
import purchase.Factory;

/**
 * Builds a new FirstGameInstrumentScreenRepository per get(), resolving the feature provider only
 * at that moment.
 */
public final class FirstGameInstrumentScreenRepositoryFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   public FirstGameInstrumentScreenRepositoryFactory(inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new FirstGameInstrumentScreenRepository(featureProviderProvider.get());
   }
}
