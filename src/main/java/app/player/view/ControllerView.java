/*
 * Presenter-backed view contract with enter and exit callbacks.
 */
package app.player.view;

import app.mvp2.Presenter;

import app.mvp.ViewBase;

public interface ControllerView<ViewT> extends Presenter<ViewT>, ViewBase {
    void onEnter();

    void onExit();
}
