/*
 * Builder takes a ScreenProvider, then build() gives the injector used for a
 * SplitPurchaseDialogFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.ui.premium.SplitPurchaseDialogFragment;

public interface ChallengeInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        ChallengeInjector build();
    }

    void inject(final SplitPurchaseDialogFragment fragment);
}
