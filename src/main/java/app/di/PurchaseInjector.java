package app.di;

import app.navigation2.ScreenProvider;
import ui.selrovex.SelrovexFragment;

/**
 * The builder takes a ScreenProvider, then injects SelrovexFragment.
 */
public interface PurchaseInjector {

    interface Builder {

        Builder fragment(ScreenProvider screenProvider);

        PurchaseInjector build();
    }

    void inject(final SelrovexFragment fragment);
}
