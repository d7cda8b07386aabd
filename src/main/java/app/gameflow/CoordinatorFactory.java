/*
 * Dagger factory for SongPreparer. It keeps five providers and, on every get call, resolves each
 * one once, first to fifth. It then hands the five results to a new SongPreparer. Nothing is
 * cached between calls, so two get calls yield two separate SongPreparer objects.
 */
package app.gameflow;

import app.di5.LoadSelectedInstrumentUseCase;
import app.settings3.UserPreferences;
import app.song.usecase.PrepareSongUseCase;
import app.song.usecase.SongMp3PathUseCase;
import factories.LoadMidiFileUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoordinatorFactory implements Factory<SongPreparer> {
    private final Provider<PrepareSongUseCase> firstProvider;
    
    private final Provider<LoadMidiFileUseCase> secondProvider;
    
    private final Provider<SongMp3PathUseCase> thirdProvider;
    
    private final Provider<LoadSelectedInstrumentUseCase> fourthProvider;
    
    private final Provider<UserPreferences> fifthProvider;
    
    public CoordinatorFactory(Provider<PrepareSongUseCase> firstProvider,
                                    Provider<LoadMidiFileUseCase> secondProvider,
                                    Provider<SongMp3PathUseCase> thirdProvider,
                                    Provider<LoadSelectedInstrumentUseCase> fourthProvider,
                                    Provider<UserPreferences> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }
    @Override 
    public SongPreparer get() {
        // Each provider is asked exactly once per get call; if one throws, the later providers are
        // not asked, no SongPreparer is built, and the exception propagates.
        PrepareSongUseCase prepareSongUseCase = firstProvider.get();
        LoadMidiFileUseCase loadMidiFileUseCase = secondProvider.get();
        SongMp3PathUseCase songMp3PathUseCase = thirdProvider.get();
        LoadSelectedInstrumentUseCase loadSelectedInstrumentUseCase = fourthProvider.get();
        UserPreferences userPreferences = fifthProvider.get();
        // The argument order follows the provider numbering, from the prepare-song use case
        // through to user preferences, which is the order the SongPreparer constructor takes.
        return new SongPreparer(prepareSongUseCase, loadMidiFileUseCase, songMp3PathUseCase, loadSelectedInstrumentUseCase, userPreferences);
    }
}
