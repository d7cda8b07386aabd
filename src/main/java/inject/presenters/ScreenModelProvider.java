package inject.presenters;

import app.dailyrewards.DailyRewardsSource;
import app.feed.IncreaseStarsHolderUseCase;
import app.gamescreen.usecase.CategoryGameScreenUseCase;
import app.library.PlaySongUseCase;
import app.notification.trigger.Change1DayNotificationAction;
import app.preferences.BooleanPreference;
import app.settings3.UserPreferences;

/**
 * Builds a new SongFinishUseCase from eight providers on every get() call.
 */
public final class ScreenModelProvider implements factories.Factory {
    private final providers.Provider<DailyRewardsSource> sourceProvider;
    private final providers.Provider<UserPreferences> routerProvider;
    private final providers.Provider<PlaySongUseCase> validatorProvider;
    private final providers.Provider<Change1DayNotificationAction> analyticsProvider;
    private final providers.Provider<CategoryGameScreenUseCase> preferencesProvider;
    private final providers.Provider<ResetSelectedSong> sessionProvider;
    private final providers.Provider<IncreaseStarsHolderUseCase> remoteConfigProvider;
    private final providers.Provider<BooleanPreference> cacheProvider;

    /**
     * Each argument is stored in the field at the same position, e.g. provider4 goes to
     * validatorProvider, which supplies a PlaySongUseCase. All eight types are distinct, so
     * swapping two arguments fails to compile.
     */
    public ScreenModelProvider(providers.Provider<DailyRewardsSource> sourceProvider, providers.Provider<UserPreferences> routerProvider, providers.Provider<PlaySongUseCase> provider4, providers.Provider<Change1DayNotificationAction> provider5, providers.Provider<CategoryGameScreenUseCase> provider6, providers.Provider<ResetSelectedSong> resetSelectedSongProvider, providers.Provider<IncreaseStarsHolderUseCase> IncreaseStarsHolder, providers.Provider<BooleanPreference> booleanPreferenceProvider) {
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
        // All eight providers are queried on every call, in field order, before anything is
        // constructed.
        DailyRewardsSource source = sourceProvider.get();
        UserPreferences router = routerProvider.get();
        PlaySongUseCase validator = validatorProvider.get();
        Change1DayNotificationAction analytics = analyticsProvider.get();
        CategoryGameScreenUseCase usersPreferences = preferencesProvider.get();
        ResetSelectedSong resetSelectedSong = sessionProvider.get();
        IncreaseStarsHolderUseCase IncreaseStarsHolder = remoteConfigProvider.get();
        BooleanPreference strategy = cacheProvider.get();
        // Arguments must follow the parameter order of the SongFinishUseCase constructor; the
        // local names here are not matched to anything.
        return new SongFinishUseCase(source, router, validator, analytics, usersPreferences, resetSelectedSong, IncreaseStarsHolder, strategy);
    }
}
