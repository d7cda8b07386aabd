package app.presentation;

import app.mvp2.Presenter;

/**
 * Play, continue and retry callbacks coming from the view.
 */
public interface PresenterContract extends Presenter<Object> {
    void onPlayClicked();
    void onContinueClicked();
    void onRetry();
}
