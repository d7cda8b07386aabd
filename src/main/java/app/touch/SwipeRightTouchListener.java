/*
 * Calls b on the listener, cast to InteractViewContainer, when a gesture ends after a rightward
 * swipe of more than 5 dp. Down records the start x, moves update the latest x and mark a move
 * past 10 px, and release checks direction and distance.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import androidx.core.content.b_2;

import app.image.util.ScreenUtils;
import app.interact.InteractionListener;

public class SwipeRightTouchListener implements View.OnTouchListener {

    private InteractionListener listener;
    private float startX;
    private float currentX;
    private boolean moved;

    public SwipeRightTouchListener(InteractionListener interactionListener) {
        this.listener = interactionListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                currentX = startX;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                // This 10 is raw pixels, compared before any dp conversion; only horizontal
                // distance counts.
                if (Math.abs(currentX - startX) > 10) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    return false;
                }

                // Example: a 40 px move right that pxToDp reports as 13 fires b; the same move
                // left, or one reported as 5 or less, fires nothing yet is still consumed.
                int value = ScreenUtils.pxToDp(b_2.a(), (Math.abs(currentX - startX)));
                if (currentX > startX && value > 5) {
                    if (this.listener != null) {
                        ((InteractViewContainer) this.listener).b();
                    }
                }
                break;
        }
        return true;
    }
}
