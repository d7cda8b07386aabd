/*
 * Treats a down-up sequence as a tap, calling b on the listener cast to InteractViewContainer,
 * when the finger stays within 10 px of the down point on both axes. A move past that marks the
 * gesture, and release then returns false, consumes it silently, or fires the tap.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import app.interact.InteractionListener;

public class TapTouchListener implements View.OnTouchListener {

    private float startX;
    private float startY;
    /**
     * Cleared only on ACTION_UP and ACTION_CANCEL, not on down, so a gesture must end through one
     * of them for the next to start unmarked.
     */
    private boolean moved;
    private InteractionListener listener;

    public TapTouchListener(InteractionListener interactionListener) {
        this.listener = interactionListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                if (Math.abs(currentX - startX) >= 10 || Math.abs(currentY - startY) >= 10) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moved = false;
                    return false;
                }
                float upX = event.getX();
                float upY = event.getY();
                // Catches a release point out of range even when no move event reached the limit.
                // Example: down at (100, 100) and up at (112, 100) is consumed without a tap; up
                // at (105, 104) fires b.
                if (Math.abs(upX - startX) >= 10 || Math.abs(upY - startY) >= 10) {
                    moved = false;
                    return true;
                }
                if (listener != null) {
                    ((InteractViewContainer) listener).b();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }
        return true;
    }
}
