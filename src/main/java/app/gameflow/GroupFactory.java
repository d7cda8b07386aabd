/*
 * Dagger factory that builds an InterstitialAdUseCase from the two feature loaders and the
 * played-songs counter. Each get resolves all three providers again and builds a new use case.
 */
package app.gameflow;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupFactory implements Factory<InterstitialAdUseCase> {
    private final Provider<FeatureGamesLoader> firstProvider;
    
    private final Provider<FeatureSongsLoader> secondProvider;
    
    private final Provider<PlayedSongsCountUseCase> thirdProvider;
    
    public GroupFactory(Provider<FeatureGamesLoader> firstProvider,
                              Provider<FeatureSongsLoader> secondProvider,
                              Provider<PlayedSongsCountUseCase> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
    @Override 
    public InterstitialAdUseCase get() {
        // ControllerFactory, ServiceFactory and MapperFactory in this package are factories for
        // these three types, and each builds a new object per call.
        FeatureGamesLoader featureGamesLoader = firstProvider.get();
        FeatureSongsLoader featureSongsLoader = secondProvider.get();
        PlayedSongsCountUseCase playedSongsCountUseCase = thirdProvider.get();
        return new InterstitialAdUseCase(featureGamesLoader, featureSongsLoader, playedSongsCountUseCase);
    }
}
