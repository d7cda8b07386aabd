package mvp;

import app.mvp2.Presenter;

/**
 * Adds no members to Presenter.
 */
public interface ViewContract<ViewT> extends Presenter<ViewT> {
}
