/*
 * Dagger factory that builds a new DaysSinceInstallCondition on each get call, asking its provider
 * for the DaysSinceInstallUseCase at that moment.
 */
package app.exit.retention;

import daysbetween.DaysSinceInstallUseCase;

public final class ScreenDataSourceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<DaysSinceInstallUseCase> dataProvider;

    public ScreenDataSourceFactory(javax.inject.Provider<DaysSinceInstallUseCase> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public final Object get() {
        return new DaysSinceInstallCondition(dataProvider.get());
    }
}
