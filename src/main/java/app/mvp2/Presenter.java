/*
 * Presenter contract: attach or detach a view, show an error or an item at a position, handle back
 * presses, and act as a coroutine scope.
 */
package app.mvp2;

import kotlinx.coroutines.CoroutineScope;
import app.mvp.ViewBase;
import unlock.ResultBase;

public interface Presenter<V extends View2> extends ViewBase, BackPressListener, CoroutineScope {

  void attachView(V view);
  void detachView();
  void showError();
  void showItem(ResultBase result, int position);

}
