/*
 * Dagger factory for StartGameInteractor. Each get call pulls one value from each of its three
 * providers, in field order, and passes them to a new StartGameInteractor. Nothing is cached here,
 * so whether the dependencies are shared depends on how the providers themselves are scoped.
 */
package app.gameflow;

import app.navigation.OpenScreenRequestAction;
import app.preferences.BooleanPreference;
import app.songselect.SetSelectedSongUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BundleFactory implements Factory<StartGameInteractor> {
    private final Provider<SetSelectedSongUseCase> firstProvider;
    
    private final Provider<OpenScreenRequestAction> secondProvider;
    
    private final Provider<BooleanPreference> thirdProvider;
    
    public BundleFactory(Provider<SetSelectedSongUseCase> firstProvider,
                               Provider<OpenScreenRequestAction> secondProvider,
                               Provider<BooleanPreference> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
    @Override 
    public StartGameInteractor get() {
        // If any provider throws, the exception propagates and no interactor is built.
        SetSelectedSongUseCase setSelectedSongUseCase = firstProvider.get();
        OpenScreenRequestAction openScreenRequestAction = secondProvider.get();
        BooleanPreference booleanPreference = thirdProvider.get();
        return new StartGameInteractor(setSelectedSongUseCase, openScreenRequestAction, booleanPreference);
    }
}
