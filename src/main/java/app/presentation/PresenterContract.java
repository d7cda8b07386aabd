/*
 * Presenter for View2 that adds play, continue and retry click handlers.
 */
package app.presentation;

import app.mvp2.Presenter;
import app.mvp2.View2;

public interface PresenterContract extends Presenter<View2> {
    void onPlayClicked();
    void onContinueClicked();
    void onRetry();
}
