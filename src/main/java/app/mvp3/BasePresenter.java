/*
 * Presenter contract for a BaseView type that adds pause and resume callbacks.
 */
package app.mvp3;

import app.mvp2.Presenter;

public interface BasePresenter<ViewT extends BaseView> extends Presenter<ViewT> {
    public void onPause();

    public void onResume();
}
