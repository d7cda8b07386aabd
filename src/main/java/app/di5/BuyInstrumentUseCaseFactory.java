/*
 * Dagger factory that assembles a BuyInstrumentUseCase from a StarsCountMapper, an
 * UnlockSingleInstrumentUseCase and an IncreaseStarsUseCase, each drawn from its own injected
 * provider.
 */
package app.di5;

import app.feed.IncreaseStarsUseCase;

public final class BuyInstrumentUseCaseFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<StarsCountMapper> sourceProvider;
    private final javax.inject.Provider<UnlockSingleInstrumentUseCase> helperProvider;
    private final javax.inject.Provider<IncreaseStarsUseCase> configProvider;

    public BuyInstrumentUseCaseFactory(javax.inject.Provider<StarsCountMapper> sourceProvider,
                    javax.inject.Provider<UnlockSingleInstrumentUseCase> helperProvider,
                    javax.inject.Provider<IncreaseStarsUseCase> configProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    /**
     * Each call asks all three providers again and builds a new BuyInstrumentUseCase, so no
     * instance is cached here. The arguments must keep the constructor's order: mapper first, then
     * the single-unlock use case, then the stars-increase use case.
     */
    @Override
    public Object get() {
        StarsCountMapper mapper = this.sourceProvider.get();
        UnlockSingleInstrumentUseCase unlockSingleInstrumentUseCase = this.helperProvider.get();
        IncreaseStarsUseCase increaseStarsUseCase = this.configProvider.get();
        return new BuyInstrumentUseCase(mapper, unlockSingleInstrumentUseCase, increaseStarsUseCase);
    }
}
