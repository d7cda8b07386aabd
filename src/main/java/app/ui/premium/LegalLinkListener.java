/*
 * Forwards privacy-policy and terms-of-use link taps from LegalInfoTextView to the presenter that
 * UnlockFragment's static getPresenter returns for the held fragment, looking it up on each click.
 */
package app.ui.premium;

import com.dradario.piano.android.ui.view.LegalInfoTextView;

public final class LegalLinkListener implements LegalInfoTextView.Callback {

    final UnlockFragment presenter;

    LegalLinkListener(UnlockFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrivacyPolicyClick() {
        UnlockFragment.getPresenter(presenter).openPrivacyPolicy();
    }

    @Override
    public void onTermsOfUseClick() {
        UnlockFragment.getPresenter(presenter).openTermsOfUse();
    }
}
