/*
 * Dagger factory producing a new PreferenceNavigationHandler on every get call from a Navigator,
 * UserPreferences and an AnalyticsTracker.
 */
package app.handlers;

import javax.inject.Provider;

import analytics.api.AnalyticsTracker;
import app.navigation.Navigator;
import app.settings3.UserPreferences;
import dagger.internal.Factory;

public final class PreferenceNavigationHandlerFactory implements Factory<PreferenceNavigationHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Keeps the three providers unresolved; nothing is created until get is called.
   */
  public PreferenceNavigationHandlerFactory(Provider<Navigator> navigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PreferenceNavigationHandler get() {
    // Arguments follow field order (navigator, preferences, tracker), which must line up with the
    // PreferenceNavigationHandler constructor.
    return new PreferenceNavigationHandler(navigatorProvider.get(), userPreferencesProvider.get(), analyticsTrackerProvider.get());
  }
}
