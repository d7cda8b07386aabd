/*
 * Dagger factory that builds a new FeatureGamesLoader on every get call, from a MetricStore taken
 * from the provider at that moment.
 */
package app.gameflow;

import app.repository.MetricStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<FeatureGamesLoader> {
    private final Provider<MetricStore> provider;
    
    public ControllerFactory(Provider<MetricStore> provider) {
        this.provider = provider;
    }
    @Override 
    public FeatureGamesLoader get() {
        MetricStore metricStore = provider.get();
        return new FeatureGamesLoader(metricStore);
    }
}
