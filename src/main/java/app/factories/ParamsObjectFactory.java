package app.factories;

import java.util.Map;

import ny.c_2;

import app.analytics.usecase.SendAnalyticsUseCase;

import sz.b0_2;

public final class ParamsObjectFactory implements c_2 {
    private final oz.a_2<b0_2<Map<String, Object>>> paramsProvider;
    private final oz.a_2<SendAnalyticsUseCase> analyticsProvider;

    public ParamsObjectFactory(oz.a_2<b0_2<Map<String, Object>>> paramsProvider, oz.a_2<SendAnalyticsUseCase> analyticsProvider) {
        this.paramsProvider = paramsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // Params are resolved now, once per get call.
        b0_2<Map<String, Object>> params = this.paramsProvider.get();
        // The analytics provider is passed on unresolved, so the listener decides when to call
        // get.
        oz.a_2<SendAnalyticsUseCase> provider = this.analyticsProvider;
        return new AppsFlyerConversionListener2(params, provider);
    }
}
