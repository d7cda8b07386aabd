/*
 * Builder takes no arguments, and its injector fills app.ui.onboarding.TasksFragment.
 */
package app.di;

import app.ui.onboarding.TasksFragment;

public interface ProfileInjector {

    interface Builder {
        ProfileInjector build();
    }

    void inject(final TasksFragment fragment);
}
