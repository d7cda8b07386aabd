/*
 * Presenter contract for a player view, adding commands to hide and show controls.
 */
package audio3;

import app.mvp2.ViewPresenter;

public interface PlayerScreen<V extends PlayerCallbacks<?>> extends ViewPresenter<V> {
    void hideControls();

    void showControls();
}
