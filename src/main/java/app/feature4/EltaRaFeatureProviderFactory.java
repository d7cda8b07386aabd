package app.feature4;

import app.domain.songs.FeatureProvider;
import purchase.Factory;

public final class EltaRaFeatureProviderFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   public EltaRaFeatureProviderFactory(inject.Provider<FeatureProvider> featureProviderProvider) {
      this.featureProviderProvider = featureProviderProvider;
   }

   @Override
   public Object get() {
      return new EltaRaFeatureProvider(featureProviderProvider.get());
   }
}
