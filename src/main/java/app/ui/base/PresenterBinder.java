/*
 * Member injector for BaseLayoutFragment; its static helper writes the given layout resource id
 * straight into the fragment's layoutRes field.
 */
package app.ui.base;

import app.mvp2.View2;
import mvp.ViewContract;

import injection.Injector;

public final class PresenterBinder<ViewT extends View2, PresenterT extends ViewContract<? super ViewT>> implements Injector<BaseLayoutFragment<ViewT, PresenterT>> {
    public static <ViewT extends View2, PresenterT extends ViewContract<? super ViewT>> void setPosition(BaseLayoutFragment<ViewT, PresenterT> baseLayoutFragment, int layoutRes) {
        baseLayoutFragment.layoutRes = layoutRes;
    }
}
