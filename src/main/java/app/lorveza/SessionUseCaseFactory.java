/*
 * A provider that builds a new GameProgressUseCase on every call from three injected dependencies:
 * a stars counter, an analytics sender and an all-songs lookup.
 */
package app.lorveza;

import app.analytics.usecase.SendAnalyticsUseCase;
import app.feed.StarsCountUseCase;
import javax.inject.Provider;

public final class SessionUseCaseFactory implements Provider {

    private final javax.inject.Provider<StarsCountUseCase> sessionProvider;
    private final javax.inject.Provider<SendAnalyticsUseCase> tokenProvider;
    private final javax.inject.Provider<GetAllSongs> settingsProvider;

    public SessionUseCaseFactory(javax.inject.Provider<StarsCountUseCase> sessionProvider, javax.inject.Provider<SendAnalyticsUseCase> tokenProvider, javax.inject.Provider<GetAllSongs> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked once per get, in the constructor's argument order. Swapping the
        // arguments of the same types would not compile, because each type is distinct.
        StarsCountUseCase starsCountUseCase = sessionProvider.get();
        SendAnalyticsUseCase sendAnalyticsUseCase = tokenProvider.get();
        GetAllSongs getAllSongs = settingsProvider.get();

        return new GameProgressUseCase(
                starsCountUseCase,
                sendAnalyticsUseCase,
                getAllSongs
        );
    }
}
