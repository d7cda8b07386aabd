/*
 * Dagger factory that builds an AppsFlyerConversionListener2 from a parameter channel and an
 * analytics use case provider.
 */
package app.factories;

import java.util.Map;

import dagger.internal.Factory;

import app.analytics.usecase.SendAnalyticsUseCase;

import kotlinx.coroutines.channels.SendChannel;

public final class ParamsObjectFactory implements Factory {
    private final javax.inject.Provider<SendChannel<Map<String, Object>>> paramsProvider;
    private final javax.inject.Provider<SendAnalyticsUseCase> analyticsProvider;

    public ParamsObjectFactory(javax.inject.Provider<SendChannel<Map<String, Object>>> paramsProvider, javax.inject.Provider<SendAnalyticsUseCase> analyticsProvider) {
        this.paramsProvider = paramsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The channel is resolved from its provider immediately, but the analytics provider is passed
     * along as a provider, so SendAnalyticsUseCase is not obtained here.
     */
    @Override
    public Object get() {
        SendChannel<Map<String, Object>> params = this.paramsProvider.get();
        javax.inject.Provider<SendAnalyticsUseCase> provider = this.analyticsProvider;
        // The raw SendChannel cast drops the map type argument when passing the channel.
        return new AppsFlyerConversionListener2((SendChannel) params, provider);
    }
}
