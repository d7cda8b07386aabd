/*
 * Dagger factory for GameLivesUseCase, which combines song selection, song preparation, the metric
 * store and the immortal-mode use case. Every get resolves the four providers in field order and
 * constructs a new GameLivesUseCase from them.
 */
package app.gameflow;

import app.repository.MetricStore;
import app.songselect.SelectSongUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandlerFactory implements Factory<GameLivesUseCase> {
    private final Provider<SelectSongUseCase> firstProvider;
    
    private final Provider<SongPreparer> secondProvider;
    
    private final Provider<MetricStore> thirdProvider;
    
    private final Provider<ImmortalModeUseCase> fourthProvider;
    
    public HandlerFactory(Provider<SelectSongUseCase> firstProvider,
                                Provider<SongPreparer> secondProvider,
                                Provider<MetricStore> thirdProvider,
                                Provider<ImmortalModeUseCase> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }
    @Override 
    public GameLivesUseCase get() {
        SelectSongUseCase selectSongUseCase = firstProvider.get();
        // SongPreparer and ImmortalModeUseCase have their own factories in this package,
        // CoordinatorFactory and AdapterFactory, and each of those builds a new instance per call.
        SongPreparer songPreparer = secondProvider.get();
        MetricStore metricStore = thirdProvider.get();
        ImmortalModeUseCase immortalModeUseCase = fourthProvider.get();
        return new GameLivesUseCase(selectSongUseCase, songPreparer, metricStore, immortalModeUseCase);
    }
}
