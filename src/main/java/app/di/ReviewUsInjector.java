package app.di;

import app.mvp.ReviewUsDialog;
import app.navigation2.ScreenProvider;

/**
 * The builder takes the ScreenProvider whose ReviewUsScreenData the presenter reads, then injects
 * ReviewUsDialog.
 */
public interface ReviewUsInjector {

    interface Builder {

        Builder module(ScreenProvider screenProvider);

        ReviewUsInjector build();
    }

    void inject(final ReviewUsDialog dialog);
}
