package app.view;

import effect.UiState;
import app.targeting.TargetEvent;

/**
 * Screen callbacks for loading, error, popup and finish states.
 */
public interface PromoView {
    void finish();

    void hideLoading();

    void showError();

    void showError2();

    void showLoading();

    void showPopup(TargetEvent targetEvent, UiState uiState);
}
