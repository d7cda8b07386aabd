package app.exit.retention;

import app.settings3.UserPreferences;

/**
 * Each get() creates a new RetainedIdsFilter from the current DaysSinceInstallCondition and
 * UserPreferences.
 */
public final class ScreenPresenterFactory implements ny.c_2 {
    private final oz.a_2<DaysSinceInstallCondition> presenterProvider;
    private final oz.a_2<UserPreferences> viewProvider;

    public ScreenPresenterFactory(oz.a_2<DaysSinceInstallCondition> presenterProvider, oz.a_2<UserPreferences> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        DaysSinceInstallCondition presenter = presenterProvider.get();
        UserPreferences view = viewProvider.get();
        // Argument order follows the filter constructor.
        return new RetainedIdsFilter(presenter, view);
    }
}
