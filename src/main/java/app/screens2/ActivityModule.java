/*
 * Builds a new ScreenKeepAwakeController around the Activity fetched from its provider on each get
 * call.
 */
package app.screens2;

import android.app.Activity;

public final class ActivityModule implements dagger.internal.Factory {

	private final javax.inject.Provider<Activity> activityProvider;

	public ActivityModule(javax.inject.Provider<Activity> activityProvider) {
		this.activityProvider = activityProvider;
	}

	@Override
	public Object get() {
		Activity activity = activityProvider.get();
		return new ScreenKeepAwakeController(activity);
	}
}
