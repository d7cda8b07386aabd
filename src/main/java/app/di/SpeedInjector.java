/*
 * Builder takes a ScreenProvider, then build() returns the injector that fills a
 * SubscriptionFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.subscription.ui.SubscriptionFragment;

public interface SpeedInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        SpeedInjector build();
    }

    void inject(final SubscriptionFragment fragment);
}
