/*
 * Static injector that sets the presenter field on a BaseMvpFragment.
 */
package app.mvp;

import app.mvp2.Presenter;
import app.mvp2.View2;


public final class ViewPresenterInjector<ViewT extends View2, PresenterT extends Presenter<? super ViewT>> {
    /**
     * Overwrites any presenter the fragment already holds.
     */
    public static <ViewT extends View2, PresenterT extends Presenter<? super ViewT>> void injectPresenter(BaseMvpFragment<ViewT, PresenterT> instance, PresenterT presenter) {
        instance.presenter = presenter;
    }
}
