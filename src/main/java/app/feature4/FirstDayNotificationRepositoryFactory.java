/*
 * Dagger factory that builds a FirstDayNotificationRepository from three dependencies: the feature
 * provider, a LocalNotificationStore and a TriggerNotificationTypeMapper. The constructor only
 * stores the providers; get() pulls each one in turn and passes the results in the repository
 * constructor's parameter order, so every call returns a new repository.
 */
package app.feature4;

import app.consent3.LocalNotificationStore;
import app.domain.songs.FeatureProvider;
import app.mapper2.TriggerNotificationTypeMapper;
import dagger.internal.Factory;

public final class FirstDayNotificationRepositoryFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   private final javax.inject.Provider<LocalNotificationStore> localNotificationStoreProvider;

   private final javax.inject.Provider<TriggerNotificationTypeMapper> triggerNotificationTypeMapperProvider;

   public FirstDayNotificationRepositoryFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider,
       javax.inject.Provider<LocalNotificationStore> localNotificationStoreProvider,
       javax.inject.Provider<TriggerNotificationTypeMapper> triggerNotificationTypeMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.localNotificationStoreProvider = localNotificationStoreProvider;
      this.triggerNotificationTypeMapperProvider = triggerNotificationTypeMapperProvider;
   }

   @Override
   public Object get() {
      // Order follows the repository constructor: feature provider, store, then mapper.
      return new FirstDayNotificationRepository(featureProviderProvider.get(), localNotificationStoreProvider.get(), triggerNotificationTypeMapperProvider.get());
   }
}
