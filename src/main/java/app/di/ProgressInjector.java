/*
 * Builder takes no arguments, and its injector fills a ResumeGameFragment.
 */
package app.di;

import app.ui.resume.ResumeGameFragment;

public interface ProgressInjector {

    interface Builder {
        ProgressInjector build();
    }

    void inject(final ResumeGameFragment fragment);
}
