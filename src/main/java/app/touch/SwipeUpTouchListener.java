/*
 * Calls b on the listener, cast to InteractViewContainer, when a gesture ends after an upward
 * swipe longer than the constructor's dp threshold. Down records the start y, moves track the
 * latest y and mark a move past 10 px, and release checks direction and distance.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import androidx.core.content.b_2;

import app.image.util.ScreenUtils;
import app.interact.InteractionListener;

public class SwipeUpTouchListener implements View.OnTouchListener {

    private InteractionListener listener;
    private float startY;
    private float currentY;
    private int threshold;
    private boolean moved;

    public SwipeUpTouchListener(InteractionListener interactionListener, int threshold) {
        this.listener = interactionListener;
        this.threshold = threshold;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = event.getY();
                if (Math.abs(currentY - startY) > 10) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // moved is set only right after currentY is updated in a move, so past this check
                // currentY comes from the current gesture.
                if (!moved) {
                    return false;
                }

                int value = ScreenUtils.pxToDp(b_2.a(), (Math.abs(currentY - startY)));
                // Screen y grows downward, so a negative difference means upward. Example:
                // threshold 20 and an upward move that pxToDp reports as 25 fires b; 20 does not.
                if (currentY - startY < 0 && value > threshold) {
                    if (this.listener != null) {
                        ((InteractViewContainer) this.listener).b();
                    }
                }
                break;
        }
        return true;
    }
}
