/*
 * Dagger factory producing a new RatingNavigationHandler on every get call from feedback and
 * rating repositories, a Navigator and an AnalyticsTracker.
 */
package app.handlers;

import javax.inject.Provider;

import analytics.api.AnalyticsTracker;
import app.feedback.FeedbackRepository;
import app.navigation.Navigator;
import app.rating.RatingRepository;
import dagger.internal.Factory;

public final class RatingNavigationHandlerFactory implements Factory<RatingNavigationHandler> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<RatingRepository> ratingRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the four providers as given; none is resolved until get, so creating the factory
   * instantiates nothing.
   */
  public RatingNavigationHandlerFactory(Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public RatingNavigationHandler get() {
    // Resolves all four providers on each call and passes them positionally, feedback first and
    // tracker last, matching the constructor.
    return new RatingNavigationHandler(feedbackRepositoryProvider.get(), ratingRepositoryProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get());
  }
}
