/*
 * Creates a new GameProgressSyncer on each get() from four providers: extended preferences, the
 * songs and instruments local data sources, and the game-progress use case. Because Provider is
 * used raw, get() returns Object and callers must cast it.
 */
package app.progress;

import app.instruments2.InstrumentsLocalDataSource;
import app.instruments2.SongsLocalDataSource;
import app.preferences.ExtendedPreferences;
import app.lorveza.GameProgressUseCase;

import javax.inject.Provider;
public final class ProgressRepositoryFactory implements Provider {

    private final javax.inject.Provider<ExtendedPreferences> storeProvider;
    private final javax.inject.Provider<SongsLocalDataSource> networkProvider;
    private final javax.inject.Provider<GameProgressUseCase> clockProvider;
    private final javax.inject.Provider<InstrumentsLocalDataSource> prefsProvider;

    public ProgressRepositoryFactory(
            final javax.inject.Provider<ExtendedPreferences> storeProvider,
            final javax.inject.Provider<SongsLocalDataSource> networkProvider,
            final javax.inject.Provider<InstrumentsLocalDataSource> prefsProvider,
            final javax.inject.Provider<GameProgressUseCase> clockProvider
    ) {
        this.storeProvider = storeProvider;
        this.networkProvider = networkProvider;
        this.prefsProvider = prefsProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // The arguments follow the constructor's parameter order, which is preferences, songs,
        // instruments, then progress, not the order in which the fields are declared. Keep them
        // aligned with the GameProgressSyncer constructor when reordering anything.
        return new GameProgressSyncer(
                storeProvider.get(),
                networkProvider.get(),
                prefsProvider.get(),
                clockProvider.get());
    }
}
