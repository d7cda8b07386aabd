package app.gamescreen.usecase;

import app.analytics.usecase.SendAnalyticsUseCase;
import app.feed.StarsCountUseCase;
import app.gameflow.PlayedSongsCountUseCase;

import factory.Provider;

public final class PrimaryServiceFactory implements Provider {

    private final inject.Provider<StarsCountUseCase> configProvider;
    private final inject.Provider<PlayedSongsCountUseCase> repositoryProvider;
    private final inject.Provider<SendAnalyticsUseCase> analyticsProvider;

    public PrimaryServiceFactory(
            final inject.Provider<StarsCountUseCase> configProvider,
            final inject.Provider<PlayedSongsCountUseCase> repositoryProvider,
            final inject.Provider<SendAnalyticsUseCase> analyticsProvider
    ) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new SongsGameScreenUseCase from the stars, played-songs and analytics
        // use cases, passed in that constructor order.
        return new SongsGameScreenUseCase(
                configProvider.get(),
                repositoryProvider.get(),
                analyticsProvider.get());
    }
}
