/*
 * Dagger factory that produces a new RetainedIdsFilter on each get call from a
 * DaysSinceInstallCondition and a UserPreferences. Both come from providers resolved at call time,
 * so the scoping of those providers decides whether instances are shared.
 */
package app.exit.retention;

import app.settings3.UserPreferences;

public final class ScreenPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<DaysSinceInstallCondition> presenterProvider;
    private final javax.inject.Provider<UserPreferences> viewProvider;

    public ScreenPresenterFactory(javax.inject.Provider<DaysSinceInstallCondition> presenterProvider, javax.inject.Provider<UserPreferences> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        // The condition goes first and the preferences second, matching the RetainedIdsFilter
        // constructor.
        DaysSinceInstallCondition presenter = presenterProvider.get();
        UserPreferences view = viewProvider.get();
        return new RetainedIdsFilter(presenter, view);
    }
}
