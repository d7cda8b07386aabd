/*
 * Dagger factory that returns a new NavigationHandler on every get call.
 */
package app.handlers;

import javax.inject.Provider;

import analytics.api.AnalyticsTracker;
import app.navigation.Navigator;
import dagger.internal.Factory;

public final class NavigationHandlerFactory implements Factory<NavigationHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NavigationHandlerFactory(Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public NavigationHandler get() {
    // Resolves the Navigator and AnalyticsTracker providers at call time and passes them in that
    // order, which must match the NavigationHandler constructor.
    return new NavigationHandler(navigatorProvider.get(), analyticsTrackerProvider.get());
  }
}
