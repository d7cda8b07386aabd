package app.di5;

import app.feed.IncreaseStarsUseCase;

/**
 * Field names are generic; the type parameter tells what each provider supplies.
 */
public final class BuyInstrumentUseCaseFactory implements ny.c_2 {
    private final oz.a_2<StarsCountMapper> sourceProvider;
    private final oz.a_2<UnlockSingleInstrumentUseCase> helperProvider;
    private final oz.a_2<IncreaseStarsUseCase> configProvider;

    public BuyInstrumentUseCaseFactory(oz.a_2<StarsCountMapper> sourceProvider,
                    oz.a_2<UnlockSingleInstrumentUseCase> helperProvider,
                    oz.a_2<IncreaseStarsUseCase> configProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.configProvider = configProvider;
    }

    /**
     * Builds a new BuyInstrumentUseCase on each call, reading the providers in constructor
     * argument order.
     */
    @Override
    public Object get() {
        StarsCountMapper mapper = this.sourceProvider.get();
        UnlockSingleInstrumentUseCase unlockSingleInstrumentUseCase = this.helperProvider.get();
        IncreaseStarsUseCase increaseStarsUseCase = this.configProvider.get();
        return new BuyInstrumentUseCase(mapper, unlockSingleInstrumentUseCase, increaseStarsUseCase);
    }
}
