/*
 * Builder needs both a ScreenProvider and a FragmentManager before build(). The resulting injector
 * then fills the RewardsFragment from app.screens.
 */
package app.di;

import androidx.fragment.app.FragmentManager;

import app.navigation2.ScreenProvider;
import app.screens.RewardsFragment;

public interface DialogInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        Builder fragmentManager(FragmentManager fragmentManager);

        DialogInjector build();
    }

    void inject(final RewardsFragment fragment);
}
