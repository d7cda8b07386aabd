package app.feature4;

import app.domain.songs.FeatureProvider;
import app.mapper2.GameFailTypeMapper;
import purchase.Factory;

/**
 * Builds a new GameFailTypeRepository on every get() call.
 */
public final class GameFailTypeRepositoryFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   private final inject.Provider<GameFailTypeMapper> gameFailTypeMapperProvider;

   public GameFailTypeRepositoryFactory(inject.Provider<FeatureProvider> featureProviderProvider,
       inject.Provider<GameFailTypeMapper> gameFailTypeMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.gameFailTypeMapperProvider = gameFailTypeMapperProvider;
   }

   /**
    * Both providers are resolved at call time, in the repository constructor's order.
    */
   @Override
   public Object get() {
      return new GameFailTypeRepository(featureProviderProvider.get(), gameFailTypeMapperProvider.get());
   }
}
