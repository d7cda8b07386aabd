/*
 * Builder needs no inputs, and its injector fills an OverlayFragment.
 */
package app.di;

import app.ui.overlay.OverlayFragment;

public interface BannerInjector {

    interface Builder {
        BannerInjector build();
    }

    void inject(final OverlayFragment fragment);
}
