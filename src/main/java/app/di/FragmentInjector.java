/*
 * Builder binds a Fragment instance instead of a ScreenProvider, and the injector fills
 * SelrovexSearchFragment.
 */
package app.di;

import androidx.fragment.app.Fragment;

import app.selrovex.search.SelrovexSearchFragment;

public interface FragmentInjector {

    interface Builder {

        Builder bindView(Fragment fragment);

        FragmentInjector build();
    }

    void inject(final SelrovexSearchFragment fragment);
}
