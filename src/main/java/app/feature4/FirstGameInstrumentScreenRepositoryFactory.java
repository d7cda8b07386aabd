/*
 * Produces a new FirstGameInstrumentScreenRepository on every get(), handing it the
 * FeatureProvider resolved at that call and returning it untyped as Object.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import dagger.internal.Factory;

public final class FirstGameInstrumentScreenRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   public FirstGameInstrumentScreenRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new FirstGameInstrumentScreenRepository(featureProviderProvider.get());
   }
}
