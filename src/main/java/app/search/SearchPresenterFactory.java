/*
 * Builds a new InterstitialPresenter on every get call from a logger, an ad-loading use case and
 * an interstitial-showing use case. Because Provider is used raw, callers receive Object and must
 * cast it.
 */
package app.search;

import ads.usecase.AdvtLoadUseCase;
import ads.usecase.ShowInterstitialUseCase;

import app.logging.Logger2;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Provider {

    private final javax.inject.Provider<Logger2> repositoryProvider;
    private final javax.inject.Provider<AdvtLoadUseCase> historyProvider;
    private final javax.inject.Provider<ShowInterstitialUseCase> suggestionProvider;

    public SearchPresenterFactory(
            javax.inject.Provider<Logger2> repositoryProvider,
            javax.inject.Provider<AdvtLoadUseCase> historyProvider,
            javax.inject.Provider<ShowInterstitialUseCase> suggestionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.historyProvider = historyProvider;
        this.suggestionProvider = suggestionProvider;
    }

    @Override
    public Object get() {
        // Arguments are fetched in this order when get runs, and nothing is cached, so whether
        // instances are shared depends on the inner providers.
        return new InterstitialPresenter(
                repositoryProvider.get(),
                historyProvider.get(),
                suggestionProvider.get());
    }

}
