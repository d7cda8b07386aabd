/*
 * Base presenter whose onAttach first attaches the view through BasePresenter2, then optionally
 * tells it to show its content.
 */
package app.mvp2;

import app.presenter2.PresenterDelegate;
import java.util.List;

public abstract class BasePresenter<ViewT extends FullView> extends BasePresenter2<ViewT> implements ViewPresenter<ViewT> {

  private final boolean callsViewReady;

  public BasePresenter(boolean callsViewReady, List<? extends PresenterDelegate<?, ?>> delegates) {
    super(delegates);
    this.callsViewReady = callsViewReady;
  }

  public void onAttach(ViewT view) {
    super.attachView(view);
    // The callsViewReady flag, fixed at construction, decides whether showContent runs; it runs
    // only after attachView, so the view is already attached.
    if (callsViewReady) {
      view.showContent();
    }
  }
}
