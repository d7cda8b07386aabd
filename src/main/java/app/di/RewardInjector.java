/*
 * Builder takes no arguments, and its injector fills an OnBoardingFancyVideoFragment.
 */
package app.di;

import app.tutorial2.OnBoardingFancyVideoFragment;

public interface RewardInjector {

    interface Builder {
        RewardInjector build();
    }

    void inject(final OnBoardingFancyVideoFragment fragment);
}
