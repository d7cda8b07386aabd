package app.di;

import app.ui.base.InjectedFragment;

/**
 * Injects the restore splash (InjectedFragment) that a restored activity shows after process death.
 */
public interface InjectedFragmentInjector {

    interface Builder {

        InjectedFragmentInjector build();
    }

    void inject(final InjectedFragment fragment);
}
