/*
 * Injects OnBoardingPagerFragment and, through ScreenComponent, also exposes the onboarding page
 * builders.
 */
package app.di;

import app.onboarding6.OnBoardingPagerFragment;

public interface PracticeInjector extends ScreenComponent {

    interface Builder {
        PracticeInjector build();
    }

    void inject(final OnBoardingPagerFragment fragment);
}
