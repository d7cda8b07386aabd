/*
 * Presenter interface, generic over a View2 subtype, that adds no methods.
 */
package mvp;

import app.mvp2.Presenter;
import app.mvp2.View2;

public interface ViewContract<ViewT extends View2> extends Presenter<ViewT> {
}
