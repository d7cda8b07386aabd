package app.di;

import app.mvp.MoreAppsFragment;
import app.navigation2.ScreenProvider;

/**
 * The builder takes the more-apps screen as its ScreenProvider (its CommonMoreAppsScreenData), then
 * injects the app's more-apps screen (app.mvp.MoreAppsFragment).
 */
public interface MoreAppsInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        MoreAppsInjector build();
    }

    void inject(final MoreAppsFragment fragment);
}
