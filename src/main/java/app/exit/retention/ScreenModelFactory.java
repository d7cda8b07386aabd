package app.exit.retention;

import app.feed.StarsCountUseCase;

/**
 * Each get() wraps the supplied StarsCountUseCase in a new StarsCountCondition.
 */
public final class ScreenModelFactory implements ny.c_2 {
    private final oz.a_2<StarsCountUseCase> modelProvider;

    public ScreenModelFactory(oz.a_2<StarsCountUseCase> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public final Object get() {
        StarsCountUseCase model = modelProvider.get();
        return new StarsCountCondition(model);
    }
}
