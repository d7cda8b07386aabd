/*
 * Dagger factory that, on each get call, obtains a StarsCountUseCase from its provider and wraps
 * it in a new StarsCountCondition.
 */
package app.exit.retention;

import app.feed.StarsCountUseCase;

public final class ScreenModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<StarsCountUseCase> modelProvider;

    public ScreenModelFactory(javax.inject.Provider<StarsCountUseCase> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public final Object get() {
        StarsCountUseCase model = modelProvider.get();
        return new StarsCountCondition(model);
    }
}
