package app.mvp2;

import app.coroutines.CoroutineScope;
import app.coroutines.Dispatcher;
import app.mvp3.BaseView;

/**
 * View that is also a coroutine scope and exposes a Dispatcher router.
 */
public interface View2 extends BaseView, CoroutineScope {

    Dispatcher getRouter();
}
