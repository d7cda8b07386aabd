/*
 * Builder receives a ScreenProvider before build(), and the resulting injector fills a
 * GetMoreStarsFragment.
 */
package app.di;

import app.navigation2.ScreenProvider;
import app.stars.GetMoreStarsFragment;

public interface AvatarInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        AvatarInjector build();
    }

    void inject(final GetMoreStarsFragment fragment);
}
