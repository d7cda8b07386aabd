/*
 * Runs an optional action once, just before the view's next draw, then removes itself from the
 * view's tree observer.
 */
package ads.mediation;

import android.view.View;
import android.view.ViewTreeObserver;

class RunOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    final Runnable action;
    final View view;

    RunOnPreDraw(AdManager admanager, Runnable action, View view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // A null action is allowed, and the listener still unregisters itself.
        if (action != null) {
            action.run();
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets that frame draw.
        return true;
    }
}
