/*
 * Builds a new FirstSongGameScreenUseCase per get() from four providers. Three of them, stars
 * count, played-songs count and analytics, match the other game-screen factories, and the fourth
 * is a LessonStore. Nothing is cached: each call pulls values from every provider, and the raw
 * Provider type returns Object.
 */
package app.gamescreen.usecase;

import app.analytics.usecase.SendAnalyticsUseCase;
import app.feed.StarsCountUseCase;
import app.gameflow.PlayedSongsCountUseCase;
import app.repository.LessonStore;

import javax.inject.Provider;
public final class TertiaryServiceFactory implements Provider {

    private final javax.inject.Provider<StarsCountUseCase> configProvider;
    private final javax.inject.Provider<PlayedSongsCountUseCase> repositoryProvider;
    private final javax.inject.Provider<SendAnalyticsUseCase> analyticsProvider;
    private final javax.inject.Provider<LessonStore> notificationProvider;

    public TertiaryServiceFactory(
            final javax.inject.Provider<StarsCountUseCase> configProvider,
            final javax.inject.Provider<PlayedSongsCountUseCase> repositoryProvider,
            final javax.inject.Provider<SendAnalyticsUseCase> analyticsProvider,
            final javax.inject.Provider<LessonStore> notificationProvider
    ) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.notificationProvider = notificationProvider;
    }

    @Override
    public Object get() {
        // The LessonStore is passed last, after the three arguments shared with the songs and
        // category variants.
        return new FirstSongGameScreenUseCase(
                configProvider.get(),
                repositoryProvider.get(),
                analyticsProvider.get(),
                notificationProvider.get());
    }
}
