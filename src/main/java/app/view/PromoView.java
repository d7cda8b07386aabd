/*
 * Display operations for a promo view: finishing, loading, errors, popups and tile-tap reactions.
 */
package app.view;

import effect.UiState;
import app.targeting.TargetEvent;

public interface PromoView {
    void finish();

    void onTileMissed();

    void showError();

    void onWrongTileTapped();

    void showLoading();

    void showPopup(TargetEvent targetEvent, UiState uiState);
}
