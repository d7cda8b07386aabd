package app.exit.retention;

import daysbetween.DaysSinceInstallUseCase;

/**
 * Each get() wraps the supplied DaysSinceInstallUseCase in a new DaysSinceInstallCondition.
 */
public final class ScreenDataSourceFactory implements ny.c_2 {
    private final oz.a_2<DaysSinceInstallUseCase> dataProvider;

    public ScreenDataSourceFactory(oz.a_2<DaysSinceInstallUseCase> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public final Object get() {
        return new DaysSinceInstallCondition(dataProvider.get());
    }
}
