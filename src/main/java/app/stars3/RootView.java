/*
 * Presenter for ChildView that also handles progress, retry, and the screen's click actions.
 */
package app.stars3;

import app.mvp2.Presenter;

import app.rewardedvideo2.ScreenView;

public interface RootView extends Presenter<ChildView>, ScreenView {
    void hideProgress();

    void showProgress();

    void showRetry();

    void onUnlimitedAccessClicked();

    void onVideoClicked();

    void onCloseClicked();
}
