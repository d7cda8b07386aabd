/*
 * Injects OnBoardingPriceFragment and, through ScreenComponent, also exposes the onboarding page
 * builders.
 */
package app.di;

import app.onboarding6.OnBoardingPriceFragment;

public interface TutorialInjector extends ScreenComponent {

    interface Builder {
        TutorialInjector build();
    }

    void inject(final OnBoardingPriceFragment fragment);
}
