/*
 * Dagger factory that builds a new ImmortalModeUseCase on every get call, from a MetricStore taken
 * from the provider at that moment.
 */
package app.gameflow;

import app.repository.MetricStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdapterFactory implements Factory<ImmortalModeUseCase> {
    private final Provider<MetricStore> provider;
    
    public AdapterFactory(Provider<MetricStore> provider) {
        this.provider = provider;
    }
    @Override 
    public ImmortalModeUseCase get() {
        MetricStore metricStore = provider.get();
        return new ImmortalModeUseCase(metricStore);
    }
}
