package app.feature4;

import app.consent3.LocalNotificationStore;
import app.domain.songs.FeatureProvider;
import app.mapper2.TriggerNotificationTypeMapper;
import purchase.Factory;

/**
 * Builds a new FirstDayNotificationRepository per get() from the feature provider, local
 * notification store and trigger type mapper.
 */
public final class FirstDayNotificationRepositoryFactory implements Factory {
   private final inject.Provider<FeatureProvider> featureProviderProvider;

   private final inject.Provider<LocalNotificationStore> localNotificationStoreProvider;

   private final inject.Provider<TriggerNotificationTypeMapper> triggerNotificationTypeMapperProvider;

   public FirstDayNotificationRepositoryFactory(inject.Provider<FeatureProvider> featureProviderProvider,
       inject.Provider<LocalNotificationStore> localNotificationStoreProvider,
       inject.Provider<TriggerNotificationTypeMapper> triggerNotificationTypeMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.localNotificationStoreProvider = localNotificationStoreProvider;
      this.triggerNotificationTypeMapperProvider = triggerNotificationTypeMapperProvider;
   }

   /**
    * All three providers are resolved at call time, in constructor order; nothing is kept between
    * calls.
    */
   @Override
   public Object get() {
      return new FirstDayNotificationRepository(featureProviderProvider.get(), localNotificationStoreProvider.get(), triggerNotificationTypeMapperProvider.get());
   }
}
