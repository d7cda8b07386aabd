/*
 * View interface that adds nothing beyond what View2 declares.
 */
package mvp;

import app.mvp2.View2;

public interface ControllerContract extends View2 {
}
