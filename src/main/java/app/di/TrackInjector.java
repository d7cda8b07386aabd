/*
 * Builder takes a ScreenProvider, and build() yields the injector for PurchaseDialogFragment2.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.screens.PurchaseDialogFragment2;

public interface TrackInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        TrackInjector build();
    }

    void inject(final PurchaseDialogFragment2 fragment);
}
