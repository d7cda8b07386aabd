/*
 * Dagger factory that assembles a SongFinishUseCase from eight dependencies. Each get call asks
 * every provider for an instance, in constructor field order, and passes the results positionally
 * to the use case constructor, so every call builds a new use case.
 */
package inject.presenters;

import app.dailyrewards.UpdateGameTasksProgress;
import app.feed.IncreaseStarsHolderUseCase;
import app.gamescreen.usecase.CategoryGameScreenUseCase;
import app.library.PlaySongUseCase;
import app.notification.trigger.Change1DayNotificationAction;
import app.preferences.BooleanPreference;
import app.settings3.UserPreferences;

public final class ScreenModelProvider implements dagger.internal.Factory {
    /**
     * Each field's generic type, not its name, tells what it supplies; for example, routerProvider
     * yields UserPreferences and cacheProvider yields BooleanPreference.
     */
    private final javax.inject.Provider<UpdateGameTasksProgress> sourceProvider;
    private final javax.inject.Provider<UserPreferences> routerProvider;
    private final javax.inject.Provider<PlaySongUseCase> validatorProvider;
    private final javax.inject.Provider<Change1DayNotificationAction> analyticsProvider;
    private final javax.inject.Provider<CategoryGameScreenUseCase> preferencesProvider;
    private final javax.inject.Provider<ResetSelectedSong> sessionProvider;
    private final javax.inject.Provider<IncreaseStarsHolderUseCase> remoteConfigProvider;
    private final javax.inject.Provider<BooleanPreference> cacheProvider;

    /**
     * Parameters are stored by position: provider4, provider5 and provider6 become
     * validatorProvider, analyticsProvider and preferencesProvider, and IncreaseStarsHolder
     * becomes remoteConfigProvider.
     */
    public ScreenModelProvider(javax.inject.Provider<UpdateGameTasksProgress> sourceProvider, javax.inject.Provider<UserPreferences> routerProvider, javax.inject.Provider<PlaySongUseCase> provider4, javax.inject.Provider<Change1DayNotificationAction> provider5, javax.inject.Provider<CategoryGameScreenUseCase> provider6, javax.inject.Provider<ResetSelectedSong> resetSelectedSongProvider, javax.inject.Provider<IncreaseStarsHolderUseCase> IncreaseStarsHolder, javax.inject.Provider<BooleanPreference> booleanPreferenceProvider) {
        this.sourceProvider = sourceProvider;
        this.routerProvider = routerProvider;
        this.validatorProvider = provider4;
        this.analyticsProvider = provider5;
        this.preferencesProvider = provider6;
        this.sessionProvider = resetSelectedSongProvider;
        this.remoteConfigProvider = IncreaseStarsHolder;
        this.cacheProvider = booleanPreferenceProvider;
    }

    @Override
    public Object get() {
        UpdateGameTasksProgress source = sourceProvider.get();
        UserPreferences router = routerProvider.get();
        PlaySongUseCase validator = validatorProvider.get();
        Change1DayNotificationAction analytics = analyticsProvider.get();
        CategoryGameScreenUseCase usersPreferences = preferencesProvider.get();
        ResetSelectedSong resetSelectedSong = sessionProvider.get();
        IncreaseStarsHolderUseCase IncreaseStarsHolder = remoteConfigProvider.get();
        BooleanPreference strategy = cacheProvider.get();
        // Argument order must match SongFinishUseCase's constructor; the local names follow the
        // field names rather than the types, so strategy is the BooleanPreference.
        return new SongFinishUseCase(source, router, validator, analytics, usersPreferences, resetSelectedSong, IncreaseStarsHolder, strategy);
    }
}
