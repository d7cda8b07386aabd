package app.ui.base;

import mvp.ViewContract;

import injection.Injector;

public final class PresenterBinder<ViewT, PresenterT extends ViewContract<? super ViewT>> implements Injector<BaseLayoutFragment<ViewT, PresenterT>> {
    /**
     * Despite its name, this writes the layout resource into the fragment's layoutRes field.
     */
    public static <ViewT, PresenterT extends ViewContract<? super ViewT>> void setPosition(BaseLayoutFragment<ViewT, PresenterT> baseLayoutFragment, int layoutRes) {
        baseLayoutFragment.layoutRes = layoutRes;
    }
}
