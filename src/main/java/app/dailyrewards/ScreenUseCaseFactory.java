package app.dailyrewards;

import app.notifications.NotificationManager2;
import app.profile.LoadTaskCountUseCase;

/**
 * Builds a new TaskUpdatedAwardHandler on every get(). This class caches nothing between calls.
 */
public final class ScreenUseCaseFactory implements ny.c_2 {

	private final oz.a_2<NotificationManager2> notificationManagerProvider;
	private final oz.a_2<LoadTaskCountUseCase> loadTaskCountUseCaseProvider;

	public ScreenUseCaseFactory(oz.a_2<NotificationManager2> notificationManagerProvider, oz.a_2<LoadTaskCountUseCase> loadTaskCountUseCaseProvider) {
		this.notificationManagerProvider = notificationManagerProvider;
		this.loadTaskCountUseCaseProvider = loadTaskCountUseCaseProvider;
	}

	@Override
	public Object get() {
		// Both dependencies are fetched at call time, in constructor order.
		NotificationManager2 notificationManager = notificationManagerProvider.get();
		LoadTaskCountUseCase loadTaskCountUseCase = loadTaskCountUseCaseProvider.get();
		return new TaskUpdatedAwardHandler(notificationManager, loadTaskCountUseCase);
	}
}
