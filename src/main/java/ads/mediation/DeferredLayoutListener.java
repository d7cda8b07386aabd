/*
 * One-shot pre-draw hook that runs the banner's size updater before the view's next draw, then
 * unregisters itself and returns true so that frame still draws.
 */
package ads.mediation;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DeferredLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final View view;
    final BannerAd host;

    DeferredLayoutListener(View view, BannerAd host) {
        this.view = view;
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {
        host.getSizeUpdater().run();
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
