/*
 * Builder takes a ScreenProvider, and the built injector fills the RewardFragment from rewards.ui.
 */
package app.di;

import app.navigation2.ScreenProvider;
import rewards.ui.RewardFragment;

public interface ChartInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        ChartInjector build();
    }

    void inject(final RewardFragment fragment);
}
