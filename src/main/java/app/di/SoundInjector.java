/*
 * Builder takes a ScreenProvider. The injector offers two inject overloads, one for
 * InjectableFragment and one for BaseInjectedFragment, and the compiler picks between them by the
 * argument's static type.
 */
package app.di;

import app.fragments.InjectableFragment;
import app.navigation2.ScreenProvider;
import ui.fragments.BaseInjectedFragment;

public interface SoundInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        SoundInjector build();
    }

    void inject(final InjectableFragment fragment);

    void inject(final BaseInjectedFragment fragment);
}
