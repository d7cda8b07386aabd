/*
 * Provider that combines two mapper providers into a FullInstrumentDataMapper, resolving both
 * dependencies anew on every get() rather than at construction.
 */
package app.injection.promo;

public final class PresenterProvider implements javax.inject.Provider {
    private final javax.inject.Provider<GameSkinDataMapper> firstProvider;
    private final javax.inject.Provider<UnlockConditionDataMapper> secondProvider;

    public PresenterProvider(javax.inject.Provider<GameSkinDataMapper> firstProvider, javax.inject.Provider<UnlockConditionDataMapper> secondProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        // Queries the first provider before the second, then wraps both results in a new
        // FullInstrumentDataMapper in that same order.
        GameSkinDataMapper gameSkinMapper = firstProvider.get();
        UnlockConditionDataMapper unlockConditionMapper = secondProvider.get();
        return new FullInstrumentDataMapper(gameSkinMapper, unlockConditionMapper);
    }
}
