/*
 * Injects OnBoardingTrialFragment and, through ScreenComponent, also exposes the onboarding page
 * builders.
 */
package app.di;

import app.onboarding6.OnBoardingTrialFragment;

public interface LessonInjector extends ScreenComponent {

    interface Builder {
        LessonInjector build();
    }

    void inject(final OnBoardingTrialFragment fragment);
}
