/*
 * Builder takes no arguments, and its injector fills a SongLibraryFragment.
 */
package app.di;

import app.ui.onboarding.SongLibraryFragment;

public interface FeedbackInjector {

    interface Builder {
        FeedbackInjector build();
    }

    void inject(final SongLibraryFragment fragment);
}
