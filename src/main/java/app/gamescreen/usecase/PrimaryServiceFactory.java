/*
 * Builds a new SongsGameScreenUseCase on each get() call from three providers: the stars count,
 * the played-songs count and analytics. Because Provider is used raw, get() returns Object and
 * callers must cast the result.
 */
package app.gamescreen.usecase;

import app.analytics.usecase.SendAnalyticsUseCase;
import app.feed.StarsCountUseCase;
import app.gameflow.PlayedSongsCountUseCase;

import javax.inject.Provider;
public final class PrimaryServiceFactory implements Provider {

    private final javax.inject.Provider<StarsCountUseCase> configProvider;
    private final javax.inject.Provider<PlayedSongsCountUseCase> repositoryProvider;
    private final javax.inject.Provider<SendAnalyticsUseCase> analyticsProvider;

    public PrimaryServiceFactory(
            final javax.inject.Provider<StarsCountUseCase> configProvider,
            final javax.inject.Provider<PlayedSongsCountUseCase> repositoryProvider,
            final javax.inject.Provider<SendAnalyticsUseCase> analyticsProvider
    ) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // Each provider's get() runs once per call here, so this factory caches none of its
        // dependencies between calls.
        return new SongsGameScreenUseCase(
                configProvider.get(),
                repositoryProvider.get(),
                analyticsProvider.get());
    }
}
