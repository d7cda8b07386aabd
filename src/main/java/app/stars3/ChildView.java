/*
 * Child view that refreshes and shows a count and details.
 */
package app.stars3;

import app.mvp2.View2;

import app.rewardedvideo2.ScreenPresenter;

public interface ChildView extends View2, ScreenPresenter {
    void refresh();

    void showCount(int count);

    void showDetails();
}
