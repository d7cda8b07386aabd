package app.screens2;

import android.app.Activity;

/**
 * Every get() builds a new ScreenKeepAwakeController for the Activity supplied at that moment.
 */
public final class ActivityModule implements ny.c_2 {

	private final oz.a_2<Activity> activityProvider;

	public ActivityModule(oz.a_2<Activity> activityProvider) {
		this.activityProvider = activityProvider;
	}

	@Override
	public Object get() {
		Activity activity = activityProvider.get();
		return new ScreenKeepAwakeController(activity);
	}
}
