package app.injection.promo;

public final class PresenterProvider implements purchase.Provider {
    private final inject.Provider<GameSkinDataMapper> firstProvider;
    private final inject.Provider<UnlockConditionDataMapper> secondProvider;

    public PresenterProvider(inject.Provider<GameSkinDataMapper> firstProvider, inject.Provider<UnlockConditionDataMapper> secondProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Builds a new FullInstrumentDataMapper on every call, pulling the skin mapper and then the
     * unlock mapper from their providers.
     */
    @Override
    public Object get() {
        GameSkinDataMapper gameSkinMapper = firstProvider.get();
        UnlockConditionDataMapper unlockConditionMapper = secondProvider.get();
        return new FullInstrumentDataMapper(gameSkinMapper, unlockConditionMapper);
    }
}
