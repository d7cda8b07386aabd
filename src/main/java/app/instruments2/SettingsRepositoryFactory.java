package app.instruments2;

import app.consent3.NetworkInfoResolver;
import content.api.ContentApi;

public final class SettingsRepositoryFactory implements dagger.internal.Factory {
   private final javax.inject.Provider<NetworkInfoResolver> apiProvider;
   private final javax.inject.Provider<ContentApi> preferencesProvider;

   public SettingsRepositoryFactory(javax.inject.Provider<NetworkInfoResolver> apiProvider, javax.inject.Provider<ContentApi> preferencesProvider) {
      this.apiProvider = apiProvider;
      this.preferencesProvider = preferencesProvider;
   }

   /**
    * Each call builds a new CloudDataSource. The resolver provider is read here, while the
    * ContentApi provider is passed to DoubleCheck.lazy.
    */
   @Override
   public Object get() {
      return new CloudDataSource(
         this.apiProvider.get(), dagger.internal.DoubleCheck.lazy(this.preferencesProvider)
      );
   }
}
