/*
 * Dagger factory that builds a ReviewUsTriggerEventsProvider from a feature provider and a mapper
 * from AnalyticsEventEntity to AnalyticsEvent. Both dependencies are pulled from their providers
 * only when get() runs, and each call constructs a new instance.
 */
package app.feature4;

import app.analytics.event.AnalyticsEvent;
import app.domain.songs.FeatureProvider;
import app.mapping.Mapper;
import com.dradario.data.feature.entity.AnalyticsEventEntity;
import dagger.internal.Factory;

public final class AnalyticsEventFactory implements Factory {
   private final javax.inject.Provider<FeatureProvider> featureProviderProvider;

   private final javax.inject.Provider<Mapper<AnalyticsEventEntity, AnalyticsEvent>> analyticsEventMapperProvider;

   public AnalyticsEventFactory(javax.inject.Provider<FeatureProvider> featureProviderProvider,
       javax.inject.Provider<Mapper<AnalyticsEventEntity, AnalyticsEvent>> analyticsEventMapperProvider) {
      this.featureProviderProvider = featureProviderProvider;
      this.analyticsEventMapperProvider = analyticsEventMapperProvider;
   }

   @Override
   public Object get() {
      // The raw Factory type makes the return Object, so callers must cast.
      return new ReviewUsTriggerEventsProvider(featureProviderProvider.get(), analyticsEventMapperProvider.get());
   }
}
