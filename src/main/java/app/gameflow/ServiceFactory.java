/*
 * Dagger factory that builds a new FeatureSongsLoader on every get call, from a MetricStore taken
 * from the provider at that moment.
 */
package app.gameflow;

import app.repository.MetricStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<FeatureSongsLoader> {
    private final Provider<MetricStore> provider;
    
    public ServiceFactory(Provider<MetricStore> provider) {
        this.provider = provider;
    }
    @Override 
    public FeatureSongsLoader get() {
        MetricStore metricStore = provider.get();
        return new FeatureSongsLoader(metricStore);
    }
}
