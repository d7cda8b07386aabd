/*
 * Component contract that receives an array of OnBoardingPage items to display.
 */
package app.pages;

import app.onboarding9.ComponentContract;
import onboarding.OnBoardingPage;

public interface StoreView extends ComponentContract {
	void showItems(OnBoardingPage[] onBoardingPageArr);
}
