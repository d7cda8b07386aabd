package app.instruments2;

import app.consent3.NetworkInfoResolver;
import content.api.ContentApi;

public final class SettingsRepositoryFactory implements ny.c_2 {
   private final oz.a_2<NetworkInfoResolver> apiProvider;
   private final oz.a_2<ContentApi> preferencesProvider;

   public SettingsRepositoryFactory(oz.a_2<NetworkInfoResolver> apiProvider, oz.a_2<ContentApi> preferencesProvider) {
      this.apiProvider = apiProvider;
      this.preferencesProvider = preferencesProvider;
   }

   /**
    * Each call builds a new CloudDataSource. The resolver provider is read here, while the
    * ContentApi provider is passed to ny.b_2.a.
    */
   @Override
   public Object get() {
      return new CloudDataSource(
         this.apiProvider.get(), ny.b_2.a(this.preferencesProvider)
      );
   }
}
