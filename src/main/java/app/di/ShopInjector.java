/*
 * Builder takes a ScreenProvider, and build() yields the injector for LightningOfferFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import ui.offer.LightningOfferFragment;

public interface ShopInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        ShopInjector build();
    }

    void inject(final LightningOfferFragment fragment);
}
