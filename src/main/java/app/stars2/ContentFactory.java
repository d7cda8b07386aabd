/*
 * Dagger factory that builds a new StarsPresenter on each get call, from a StarsCountUseCase and a
 * HapticFeedbackUseCase drawn fresh from their providers.
 */
package app.stars2;

import app.feed.StarsCountUseCase;

import app.library.HapticFeedbackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentFactory implements Factory {

    private final Provider<HapticFeedbackUseCase> dataProvider;

    private final Provider<StarsCountUseCase> viewProvider;

    public ContentFactory(Provider<StarsCountUseCase> viewProvider, Provider<HapticFeedbackUseCase> dataProvider) {
        this.viewProvider = viewProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        // Argument order is the StarsCountUseCase first and the HapticFeedbackUseCase second,
        // matching this factory's constructor order.
        return new StarsPresenter(this.viewProvider.get(), this.dataProvider.get());
    }
}
