/*
 * Builder takes a ScreenProvider, and build() yields the injector for
 * app.screens.PurchaseDialogFragment, not PurchaseDialogFragment2.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.screens.PurchaseDialogFragment;

public interface MenuInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        MenuInjector build();
    }

    void inject(final PurchaseDialogFragment fragment);
}
