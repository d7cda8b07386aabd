/*
 * Builder takes no arguments, and its injector fills a BaseInjectedDialog.
 */
package app.di;

import app.ui.legal.BaseInjectedDialog;

public interface StoreInjector {

    interface Builder {
        StoreInjector build();
    }

    void inject(final BaseInjectedDialog fragment);
}
