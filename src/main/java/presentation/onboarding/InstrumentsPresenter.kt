package presentation.onboarding

import pagepresenter.OnBoardingPagePresenter

/**
 * Onboarding page presenter bound to an InstrumentsView.
 */
interface InstrumentsPresenter : OnBoardingPagePresenter<InstrumentsView>
