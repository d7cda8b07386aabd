/*
 * Dagger factory for GameFailTypeRepository: get() resolves the feature provider and the
 * GameFailTypeMapper, then constructs a new repository with them in that order. Dependency lookup
 * is deferred until a repository is actually requested.
 */
package app.feature4;

import app.domain.songs.FeatureProvider;
import app.mapper2.GameFailTypeMapper;
import dagger.internal.Factory;

public final class GameFailTypeRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   private final javax.inject.Provider<GameFailTypeMapper> gameFailTypeMapperProvider;

   public GameFailTypeRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider,
       javax.inject.Provider<GameFailTypeMapper> gameFailTypeMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.gameFailTypeMapperProvider = gameFailTypeMapperProvider;
   }

   @Override
   public Object get() {
      return new GameFailTypeRepository(featureProviderProvider.get(), gameFailTypeMapperProvider.get());
   }
}
