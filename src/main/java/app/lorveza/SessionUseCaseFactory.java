package app.lorveza;

import app.analytics.usecase.SendAnalyticsUseCase;
import app.feed.StarsCountUseCase;
import purchase.Provider;

/**
 * Builds a new GameProgressUseCase on each call from three injected providers.
 */
public final class SessionUseCaseFactory implements Provider {

    private final inject.Provider<StarsCountUseCase> sessionProvider;
    private final inject.Provider<SendAnalyticsUseCase> tokenProvider;
    private final inject.Provider<GetAllSongs> settingsProvider;

    public SessionUseCaseFactory(inject.Provider<StarsCountUseCase> sessionProvider, inject.Provider<SendAnalyticsUseCase> tokenProvider, inject.Provider<GetAllSongs> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        StarsCountUseCase starsCountUseCase = sessionProvider.get();
        SendAnalyticsUseCase sendAnalyticsUseCase = tokenProvider.get();
        GetAllSongs getAllSongs = settingsProvider.get();

        // Arguments must follow GameProgressUseCase's constructor order: stars count, analytics
        // sender, then all songs.
        return new GameProgressUseCase(
                starsCountUseCase,
                sendAnalyticsUseCase,
                getAllSongs
        );
    }
}
